/*
 * One questionnaire option's text plus a mutable checked flag, false by default.
 */
package com.lanvano.banana.models

data class QuestionnaireItem(val content: String, var checked: Boolean = false)
