/*
 * Declares an empty final class in the dialog package with no members.
 */
package com.lanvano.banana.common.dialog;

final public class PlaceholderDialogOne {
}
