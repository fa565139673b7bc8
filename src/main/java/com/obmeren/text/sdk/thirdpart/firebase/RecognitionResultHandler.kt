/*
 * Turns one recognition result into the SDK's own block, line and element tree, then stores,
 * scores and reports it. Invoking the handler walks each block, each block's lines and each line's
 * elements. At every level it copies text, recognized language and, below blocks, confidence.
 * Where a rectangle exists, it builds a BoundingBox that the proxy fills with languages.
 */
package com.obmeren.text.sdk.thirdpart.firebase

import android.content.Context
import unnamed.BoundingBox
import unnamed.RecognitionResult
import unnamed.RecognizedText
import unnamed.ScoreCalculator
import unnamed.TextBlock
import unnamed.TextElement
import unnamed.TextLine

/**
 * Every invocation overwrites the same recognizedText, and context is used only for scoring.
 */
internal class RecognitionResultHandler(
        val proxy: FirebaseTextRecognitionProxy,
        val recognizedText: RecognizedText,
        val context: Context
) : (RecognitionResult) -> Unit {

    override fun invoke(result: RecognitionResult) {

        val blocks = mutableListOf<TextBlock>()

        result.textBlocks.forEach { block ->

            val textBlock = TextBlock().apply {
                text = block.text
                languages.add(block.recognizedLanguage)
            }

            // When a block has no rectangle, no bounding box is set here, but its lines are still
            // converted.
            block.boundingBox?.let { rect ->

                val boundingBox = BoundingBox(rect.left, rect.top, rect.right, rect.bottom)
                proxy.fillLanguages(boundingBox, block.languages)

                textBlock.boundingBox = boundingBox

            }

            // block.lines is synchronized
            val lines = synchronized(block) { block.lines }

            // The list is read under the block's lock and iterated outside it.
            lines.forEach { line ->

                val textLine = TextLine().apply {
                    text = line.text
                    confidence = line.confidence
                    languages.add(line.recognizedLanguage)
                }

                line.boundingBox?.let { rect ->

                    val boundingBox = BoundingBox(rect.left, rect.top, rect.right, rect.bottom)
                    proxy.fillLanguages(boundingBox, line.languages)

                    textLine.boundingBox = boundingBox

                }

                // line.elements is synchronized
                val elements = synchronized(line) { line.elements }

                elements.forEach { element ->

                    val textElement = TextElement().apply {
                        text = element.text
                        confidence = element.confidence
                        languages.add(element.recognizedLanguage)
                    }

                    element.boundingBox?.let { rect ->

                        val boundingBox = BoundingBox(rect.left, rect.top, rect.right, rect.bottom)
                        proxy.fillLanguages(boundingBox, element.languages)

                        textElement.boundingBox = boundingBox

                    }

                    textLine.elements.add(textElement)
                }

                textBlock.lines.add(textLine)
            }

            blocks.add(textBlock)
        }

        // The full tree is built before the old blocks are cleared, so repeated calls replace the
        // previous result instead of adding to it.
        recognizedText.blocks.apply {
            clear()
            addAll(blocks)
        }

        recognizedText.text = result.text

        // Scoring runs only after blocks and text are set, because the calculator reads the filled
        // recognizedText.
        recognizedText.score = ScoreCalculator.calculate(context, recognizedText)

        // With no listener, the result is stored but nobody is notified.
        proxy.listener?.onTextRecognized(recognizedText)
    }
}
