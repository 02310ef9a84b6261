/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanvano.banana.loanmarket.activities;

public final class LoanmktPlaceholder {

}
