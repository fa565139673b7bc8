package com.lanredex.wordengine.interfaces;

import com.lanredex.wordengine.bean.Paragraphs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes .docx and .txt files: a .docx is a list of paragraphs, one string each.
 */
public interface IWordEngine {

    Paragraphs extraDocxContent(String filePath) throws IOException;

    Paragraphs extraDocxContent(File file) throws IOException;

    Paragraphs extraDocxContent(InputStream inputStream) throws IOException;

    String readTxt(String filePath) throws IOException;

    boolean saveAsDocx(String content, File file) throws IOException;

    boolean saveAsDocx(String content, OutputStream outputStream) throws IOException;

    boolean saveAsDocx(Paragraphs paragraphs, File file) throws IOException;

    boolean saveAsDocx(Paragraphs paragraphs, OutputStream outputStream) throws IOException;

    boolean saveAsTxt(String content, File file);

    boolean saveAsTxt(String content, String filePath) throws IOException;
}
