/*
 * Declares an empty final class with no members or behavior.
 */
package com.lanvano.banana.modules.loanmkt;

public final class LoanMktMarker {
}
