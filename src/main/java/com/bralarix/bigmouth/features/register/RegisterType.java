/*
 * The three registration routes. render shows the one matching input container and picks the title
 * text by route.
 */
package com.bralarix.bigmouth.features.register;

enum RegisterType {
    PHONE,
    EMAIL,
    PHONE_REF
}
