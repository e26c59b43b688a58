/*
 * Single-method interface, usable as a lambda, that builds a Fragment from a recommendation DTO
 * and an int position.
 */
package com.bralarix.bigmouth.bussines.recommend;

import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;

@FunctionalInterface
public interface FragmentCreateFunctionDef {
  public Fragment apply(SentenceLearningRecommendDto recommendDto, int position);
}
