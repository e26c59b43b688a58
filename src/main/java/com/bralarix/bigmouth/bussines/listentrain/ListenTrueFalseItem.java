/*
 * Holds one true/false question as two prompt strings and the expected boolean answer.
 */
package com.bralarix.bigmouth.bussines.listentrain;

public class ListenTrueFalseItem {
  /**
   * Defaults to false, so an item whose answer is never set expects "false".
   */
  private boolean correctAnswer;
  private String promptEn;
  private String promptZh;

  public String getPromptEn() {
    return promptEn;
  }

  public String getPromptZh() {
    return promptZh;
  }

  public boolean isCorrectAnswer() {
    return correctAnswer;
  }

  public void setCorrectAnswer(boolean correctAnswer) {
    this.correctAnswer = correctAnswer;
  }

  public void setPromptEn(String promptEn) {
    this.promptEn = promptEn;
  }

  public void setPromptZh(String promptZh) {
    this.promptZh = promptZh;
  }
}
