/*
 * Stand-in for the Baidu OCR SDK's WordSimple, written for this project (not Baidu's code): one line
 * of text recognised in the image.
 */
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
