/*
 * Declares an empty class with no fields, methods or behavior yet.
 */
package com.talbetra.states.version1.ads_helper

class AdsHelper {
}
