GUI DESCRIPTION VERSION 6.0
belvolio.jws.visual.rt.base.Root wizpanelroot {
  java.lang.String groupType Panel
  child list {
    belvolio.jws.visual.rt.shadow.java.awt.FrameShadow wizpanelframe {
      java.lang.String title "Wizard Panel"
      java.awt.Dimension layoutSize 300,150
      child list {
        belvolio.jws.visual.rt.shadow.GBPanelShadow wizpanel {
          belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0;fill=both
          [I rowHeights 14,14
          [I columnWidths 14,14
          [D rowWeights 0.0,0.0
          [D columnWeights 0.0,1.0
          child list {
            belvolio.jws.visual.rt.shadow.java.awt.LabelShadow wizlabel {
              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0
              java.lang.String text Name
            }
            belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow wizfield {
              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=1;y=0;fill=horizontal
            }
            belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow wizok {
              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=1;y=1
              java.lang.String text OK
            }
          }
        }
      }
    }
  }
}
