/*
 * Reads and writes plain text and .docx files with Apache POI, treating a .docx as a list of
 * paragraph strings. The File and path readers check for zero length first; otherwise they open a
 * stream and hand it to the stream overload, which closes it. The string savers split the text
 * into lines and end in the Paragraphs and OutputStream saver. The savers report write failures as
 * false instead of throwing, while the readers let IOExceptions escape.
 */
package com.lanredex.wordengine.impls;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.lanredex.wordengine.bean.Paragraphs;
import com.lanredex.wordengine.interfaces.IWordEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import kotlin.io.CloseableKt;

public final class PoiDroidImpl implements IWordEngine {
    public PoiDroidImpl() {
        // These properties point the Android repack of POI at the Aalto StAX factories; official
        // POI does not read them and uses the JDK's StAX.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    @Override
    public String readTxt(String filePath) throws IOException {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File origin = new File(filePath);
        // File.length is 0 both for an empty file and for a missing one, so in either case an
        // empty string is returned without opening anything.
        if (origin.length() == 0) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(origin), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String txtLine = "";
        while (true) {
            String line = reader.readLine();
            txtLine = line != null ? line : null;
            if (txtLine == null) {
                break;
            }
            // Each line gets a single newline whatever terminator it had, so the lines a and b
            // separated by \r\n come back as "a\nb\n", with a trailing newline even if the file
            // had none.
            sb.append(txtLine);
            sb.append('\n');
        }
        reader.close();
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    @Override
    public boolean saveAsTxt(String content, String filePath) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        boolean isSaveSuccess = true;
        try {
            // FileWriter truncates an existing file; any failure, such as a missing parent
            // directory, is printed and returned as false.
            FileWriter fileWriter = new FileWriter(filePath);
            fileWriter.write(content);
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            isSaveSuccess = false;
        }
        return isSaveSuccess;
    }

    @Override
    public boolean saveAsTxt(String content, File file) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(file, "file");
        boolean isSuccess = true;
        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(content);
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public Paragraphs extraDocxContent(File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        // A missing or empty file yields an empty Paragraphs rather than an exception, because
        // File.length is 0 in both cases.
        if (file.length() == 0) {
            return new Paragraphs(new ArrayList());
        }
        // The stream opened here is closed by the InputStream overload.
        return extraDocxContent(new FileInputStream(file));
    }

    @Override
    public Paragraphs extraDocxContent(String filePath) throws IOException {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File file = new File(filePath);
        if (file.length() == 0) {
            return new Paragraphs(new ArrayList());
        }
        return extraDocxContent(new FileInputStream(file));
    }

    /**
     * Takes ownership of inputStream and closes it after the document, on success and on failure.
     * Only the paragraphs returned by getParagraphs are collected, one string per paragraph in
     * document order. closeFinally adds a close error as suppressed to any exception already being
     * thrown.
     */
    @Override
    public Paragraphs extraDocxContent(InputStream inputStream) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        List<String> storage = new ArrayList<>();
        try {
            XWPFDocument document = new XWPFDocument(inputStream);
            try {
                for (XWPFParagraph paragraph : document.getParagraphs()) {
                    String text = paragraph.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    storage.add(text);
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(document, th);
                throw th;
            }
            CloseableKt.closeFinally(document, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(inputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(inputStream, null);
        return new Paragraphs(storage);
    }

    @Override
    public boolean saveAsDocx(String content, File file) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(file, "file");
        // StringsKt.lines splits on \r\n, \n or \r, so "a\nb\n" becomes three paragraphs: a, b and
        // an empty one. Opening the FileOutputStream here can throw before the catch in the stream
        // saver applies.
        return saveAsDocx(new Paragraphs(StringsKt.lines(content)), new FileOutputStream(file));
    }

    @Override
    public boolean saveAsDocx(String content, OutputStream outputStream) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        return saveAsDocx(new Paragraphs(StringsKt.lines(content)), outputStream);
    }

    @Override
    public boolean saveAsDocx(Paragraphs paragraphs, File file) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        Intrinsics.checkNotNullParameter(file, "file");
        return saveAsDocx(paragraphs, new FileOutputStream(file));
    }

    /**
     * Writes each string as one paragraph with a single run, then closes outputStream and the
     * document. Any Exception along the way is printed and returned as false, while Errors are
     * rethrown past the catch.
     */
    @Override
    public boolean saveAsDocx(Paragraphs paragraphs, OutputStream outputStream) {
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        try {
            XWPFDocument document = new XWPFDocument();
            try {
                for (String text : paragraphs.getContent()) {
                    document.createParagraph().createRun().setText(text);
                }
                try {
                    document.write(outputStream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(outputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(document, th);
                throw th;
            }
            CloseableKt.closeFinally(document, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
