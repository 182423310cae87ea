// The gui of the %GROUPCLASSNAME% group.
// Generated code: this file is rewritten each time code is generated,
// so put your own code in %GROUPCLASSNAME%.java.
%PACKAGELINE%
import java.awt.*;
import belvolio.jws.visual.rt.awt.*;
import belvolio.jws.visual.rt.base.*;
import belvolio.jws.visual.rt.shadow.*;
import belvolio.jws.visual.rt.shadow.java.awt.*;
import belvolio.jws.visual.rt.type.*;
