package com.bralarix.bigmouth.bussines.listentrain;

/**
 * An English text with its Chinese translation, one option of a listening exercise.
 */
public class TextPair {
  private String text;
  private String translation;

  public String getText() {
    return text;
  }

  public String getTranslation() {
    return translation;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTranslation(String translation) {
    this.translation = translation;
  }
}
