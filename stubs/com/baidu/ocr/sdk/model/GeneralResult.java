/*
 * Stand-in for the Baidu OCR SDK's GeneralResult, written for this project (not Baidu's code): the
 * lines of text the local OCR stand-in recognised in one image, in reading order.
 */
package com.baidu.ocr.sdk.model;

import java.util.Collections;
import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = Collections.unmodifiableList(wordList);
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
