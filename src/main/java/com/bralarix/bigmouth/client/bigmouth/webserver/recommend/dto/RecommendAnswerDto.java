/*
 * Holds the int grade returned for a posted answer; when unset, it reads 0.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto;

import lombok.Getter;
import lombok.Setter;

public class RecommendAnswerDto {
    @Getter
    @Setter
    int grade;
}
