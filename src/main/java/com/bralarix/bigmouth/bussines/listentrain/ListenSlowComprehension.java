/*
 * Holds a correct group and a distractor group of TextPair entries, each stored and returned by
 * reference. Both start null, and nothing checks that the groups differ.
 */
package com.bralarix.bigmouth.bussines.listentrain;

import java.util.List;

public class ListenSlowComprehension {
  private List<TextPair> correctGroup;
  private List<TextPair> distractorGroup;

  public List<TextPair> getCorrectGroup() {
    return correctGroup;
  }

  public List<TextPair> getDistractorGroup() {
    return distractorGroup;
  }

  public void setCorrectGroup(List<TextPair> correctGroup) {
    this.correctGroup = correctGroup;
  }

  public void setDistractorGroup(List<TextPair> distractorGroup) {
    this.distractorGroup = distractorGroup;
  }
}
