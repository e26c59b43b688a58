/*
 * Holds the data for one listening exercise: a label string, a list of option strings, a
 * full-meaning string and a list of true/false items. It only stores and returns values, with no
 * checks or computation, and each field stays null until its setter is called.
 */
package com.bralarix.bigmouth.bussines.listentrain;

import java.util.List;

public class ListenOriginalRapidComprehension {
  private String functionLabel;
  private List<String> functionOptionsZh;
  private String targetMeaningFull;
  private List<ListenTrueFalseItem> trueFalseItems;

  public String getFunctionLabel() {
    return functionLabel;
  }

  public List<String> getFunctionOptionsZh() {
    return functionOptionsZh;
  }

  public String getTargetMeaningFull() {
    return targetMeaningFull;
  }

  public List<ListenTrueFalseItem> getTrueFalseItems() {
    return trueFalseItems;
  }

  public void setFunctionLabel(String functionLabel) {
    this.functionLabel = functionLabel;
  }

  public void setFunctionOptionsZh(List<String> functionOptionsZh) {
    this.functionOptionsZh = functionOptionsZh;
  }

  public void setTargetMeaningFull(String targetMeaningFull) {
    this.targetMeaningFull = targetMeaningFull;
  }

  /**
   * The caller's list reference is stored as is, so later changes to that list show through the
   * getter.
   */
  public void setTrueFalseItems(List<ListenTrueFalseItem> trueFalseItems) {
    this.trueFalseItems = trueFalseItems;
  }
}
