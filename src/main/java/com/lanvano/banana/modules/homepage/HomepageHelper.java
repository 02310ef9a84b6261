/*
 * Declares an empty final class in the homepage package, with no members.
 */
package com.lanvano.banana.modules.homepage;

public final class HomepageHelper {
}
