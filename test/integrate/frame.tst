GUI DESCRIPTION VERSION 6.0
belvolio.jws.visual.rt.base.Root wizframeroot {
  java.lang.String groupType Frame
  child list {
    belvolio.jws.visual.rt.shadow.java.awt.FrameShadow wizframe {
      java.lang.String title "Wizard Frame"
      java.awt.Dimension layoutSize 450,320
      child list {
        belvolio.jws.visual.rt.shadow.GBPanelShadow wizframepanel {
          belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0;fill=both
          [I rowHeights 14,14
          [I columnWidths 14
          [D rowWeights 1.0,0.0
          [D columnWeights 1.0
          child list {
            belvolio.jws.visual.rt.shadow.java.awt.TextAreaShadow wiztext {
              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0;fill=both
            }
            belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow wizclose {
              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=1
              java.lang.String text Close
            }
          }
        }
      }
    }
  }
}
