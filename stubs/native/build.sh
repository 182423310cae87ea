#!/bin/sh
# Builds the debugging natives (jwsdebug.c) into OUT/libjwsdebug.so with gcc, and makes sure the
# launchers in stubs/bin can be run.
# Usage: build.sh OUT [JAVA_HOME]
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/../../target/native}
jh=${2:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
chmod +x "$here/../bin/java_g" "$here/../bin/jws"
mkdir -p "$out" &&
exec gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" -o "$out/libjwsdebug.so" "$here/jwsdebug.c"
