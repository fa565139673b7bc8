package com.lanredex.wordengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanredex.wordengine.interfaces.IWordEngine;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recognised text exported as .txt and .docx through the app's word engine, read back from the files. */
@RunWith(RobolectricTestRunner.class)
public class WordEngineTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportsTextToTxtAndDocx() throws Exception {
        IWordEngine engine = WordEngine.Companion.getInstance();
        String text = "HELLO WORLD\nsecond line";

        File txt = tmp.newFile("ocr.txt");
        assertTrue(engine.saveAsTxt(text, txt));
        assertEquals(text, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));

        File docx = tmp.newFile("ocr.docx");
        assertTrue(engine.saveAsDocx(text, docx));
        List<String> paragraphs = new ArrayList<>();
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            for (XWPFParagraph paragraph : document.getParagraphs()) {
                paragraphs.add(paragraph.getText());
            }
        }
        assertEquals(List.of("HELLO WORLD", "second line"), paragraphs);
    }
}
