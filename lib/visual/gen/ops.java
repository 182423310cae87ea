
public class %OPSCLASSNAME% extends Operations {
  private %GROUPCLASSNAME% group;
  private %ROOTCLASSNAME% gui;
  private Root root;
  private Op ops[];

  public void setGroup(Group group) {
    this.group = (%GROUPCLASSNAME%) group;
  }

  public void setRoot(Root root) {
    this.root = root;
    gui = (%ROOTCLASSNAME%) root;
    initializeOps();
  }

  public boolean handleMessage(Message msg) {
    boolean handled = false;
    for (int i = 0; i < ops.length; i++) {
      if (ops[i].matchMessage(msg)) {
        if (ops[i].hasCode())
          handleCallback(i, msg, msg.isAWT ? (Event) msg.arg : null);
        else
          ops[i].handleMessage(msg);
        handled = true;
      }
    }
    return handled;
  }

