/*
 * Describes one recommendation rule as seven strings with Lombok accessors; the same shape is sent
 * when setting a rule and returned when querying.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto;

import lombok.Getter;
import lombok.Setter;

public class RecommendRuleDto {

    @Getter
    @Setter
    String bookId;
    @Getter
    @Setter
    String functionType;
    @Getter
    @Setter
    String level;
    @Getter
    @Setter
    String recommendRuleType;
    @Getter
    @Setter
    String ruleId;
    @Getter
    @Setter
    String sceneType;
    @Getter
    @Setter
    String userId;
}
