/*
 * Screen stages in order: menu, contact entry, code entry. render bases visibilities and titles on
 * them.
 */
package com.bralarix.bigmouth.features.register;

enum RegisterStep {
    Step_Menu,
    Step_PhoneEmail,
    Step_Code
}
