/*
 * Three stage states, each styled differently by the adapter.
 */
package com.bralarix.bigmouth.ui.growth;

public enum StageStatus {
    COMPLETED,
    CURRENT,
    LOCKED
}
