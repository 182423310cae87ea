package sun.jws.Debugger;

public class ThreadGroupInfo {
    public int group_id;
    public String name;
    public int parent_id;	// 0 for the top group
    public ThreadInfo[] threads;	// null inside a ThreadInfo
}
