package com.obmeren.pdf.function.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billing.compat2.PayManager;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.function.history.AwaitKt;
import com.obmeren.pdf.function.pdf.PdfManager;
import com.obmeren.pdf.ui.BillingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Supplier;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pdf.document.scanner.pro.R;
import unnamed.TestPages;
import unnamed.WordShareDialog;

/**
 * A page recognized on the edit screen is handed to the result screen as the edit screen hands it:
 * the screen shows the page's words, copies them, and exports them as a text file and as a Word file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRResultFragmentTest {
    private Application app;
    private OCRResultFragment fragment;
    private ActivityController<FragmentActivity> controller;
    private File firstFiles;

    @Before
    public void openTheResultOfARecognizedPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AwaitKt.startAsNewProcess();
        firstFiles = new File(PdfManager.rootDir).getParentFile();
        AwaitKt.documentsUnder(app.getFilesDir());
        File page = TestPages.page(app.getCacheDir(), "ocr-result-page.png", "SCAN THIS PAGE");
        TestPages.recognize(app, page, page.getPath());

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        fragment = new OCRResultFragment();
        Bundle args = new Bundle();
        args.putInt("page_ard", 0);
        args.putLong("id_ard", -1L);
        args.putBoolean("historyitemaddpage_ard", false);
        args.putParcelableArrayList("key_final_bitmap_datas",
                new ArrayList<>(Collections.singletonList(new EditBean(page.getPath(), page.getPath(), new SignBean(page.getPath())))));
        args.putStringArray("key_filter_name_datas", new String[]{""});
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The folders go back where the process put them, for the later tests. */
    @After
    public void foldersBack() throws Exception {
        AwaitKt.documentsUnder(firstFiles);
    }

    @Test
    public void theResultPageShowsTheRecognizedWords() throws Exception {
        String shown = await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        assertNotNull("shown: " + text(), shown);
        assertEquals("1 / 1", ((TextView) fragment.requireView().findViewById(R.id.tv_page_info)).getText().toString());
    }

    @Test
    public void theRecognizedPageIsStillShownWhenTheScreenIsRecreated() throws Exception {
        await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        // A rotation: the activity and its fragments are made again from their saved state.
        controller.recreate();
        fragment = (OCRResultFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        String shown = await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        assertNotNull("shown: " + text(), shown);
        assertEquals("1 / 1", ((TextView) fragment.requireView().findViewById(R.id.tv_page_info)).getText().toString());
    }

    @Test
    public void copyPutsTheWordsOnTheClipboard() throws Exception {
        await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        fragment.requireView().findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("SCAN THIS PAGE"));
    }

    @Test
    public void exportAsTextWritesTheWordsToATextFile() throws Exception {
        await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        // Exports are for paying users: the test's own purchase.
        TestPages.buy(app);
        try {
            exportText();
        } finally {
            // The purchase is taken back, so later tests see an unpaid user again.
            PayManager.INSTANCE.getProxy().getGooglePay().onPurchasesUpdated(
                    BillingResult.newBuilder().setResponseCode(0).build(), new ArrayList<>());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void exportAsWordWritesTheWordsToADocxAndOffersToShareIt() throws Exception {
        await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        TestPages.buy(app);
        try {
            // The second choice is the Word file.
            exportChoice(1);
            File docx = new File(PdfManager.INSTANCE.getPdfDir(), fragment.getDocumentName());
            WordShareDialog shown = await(() -> (WordShareDialog) fragment.getChildFragmentManager().findFragmentByTag("word_share"));
            assertNotNull(shown);
            assertEquals(fragment.getDocumentName(), shown.fileName);
            try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
                String written = new XWPFWordExtractor(document).getText();
                assertTrue(written, written.contains("SCAN THIS PAGE"));
            }
            shown.requireView().findViewById(R.id.btn_share).performClick();
            Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        } finally {
            PayManager.INSTANCE.getProxy().getGooglePay().onPurchasesUpdated(
                    BillingResult.newBuilder().setResponseCode(0).build(), new ArrayList<>());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unpaidWordExportOpensThePaywallAndWritesNothing() throws Exception {
        await(() -> text().contains("SCAN THIS PAGE") ? text() : null);
        // An unpaid user: no purchase left from an earlier test in this process.
        PayManager.INSTANCE.setPurchases(null);
        exportChoice(1);
        assertEquals(BillingActivity.class.getName(),
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!new File(PdfManager.INSTANCE.getPdfDir(), fragment.getDocumentName()).exists());
    }

    private void exportChoice(int index) {
        fragment.requireView().findViewById(R.id.btn_export).performClick();
        View exportDialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_container);
        ((android.view.ViewGroup) exportDialog).getChildAt(index).performClick();
    }

    private void exportText() throws Exception {
        // The app keeps its documents' folder; the text file is written into it.
        new File(PdfManager.INSTANCE.getPdfDir()).mkdirs();
        // The first choice is the text file.
        exportChoice(0);
        File txt = new File(PdfManager.INSTANCE.getPdfDir(), fragment.getTitle());
        String written = await(() -> {
            try {
                return txt.isFile() ? new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8) : null;
            } catch (Exception e) {
                return null;
            }
        });
        assertTrue(written, written.contains("SCAN THIS PAGE"));
    }

    private String text() {
        return fragment.getBinding().scrollEt.getText();
    }

    private static <T> T await(Supplier<T> read) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = read.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        return null;
    }
}
