/*
 * Immutable holder of paragraph texts as an ordered string list.
 */
package com.lanredex.wordengine.bean

data class Paragraphs(val content: List<String>)
