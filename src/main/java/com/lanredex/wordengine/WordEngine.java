/*
 * Exposes one shared IWordEngine that checks each call's arguments for null and then forwards the
 * call to a PoiDroidImpl created in the private constructor. Callers reach it through
 * Companion.getInstance, which returns the instance built when SingleHolder is initialized; JVM
 * class initialization runs that creation once, even when the first calls happen concurrently. The
 * DefaultConstructorMarker constructors only chain to the private no-argument constructors, so
 * other classes can build the companion and the engine.
 */
package com.lanredex.wordengine;

import kotlin.jvm.internal.Intrinsics;
import com.lanredex.wordengine.bean.Paragraphs;
import com.lanredex.wordengine.impls.PoiDroidImpl;
import com.lanredex.wordengine.interfaces.IWordEngine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WordEngine implements IWordEngine {

    public static final Companion Companion = new Companion(null);

    /**
     * Holder whose static field is initialized when the holder class is first used, so the engine
     * is created lazily.
     */
    public static final class SingleHolder {
        public static final SingleHolder INSTANCE = new SingleHolder();
        private static final IWordEngine instance = new WordEngine(null);
        private SingleHolder() {}
        public final IWordEngine getINSTANCE() {
            return instance;
        }
    }

    public static final class Companion{
        private Companion(){}
        public final IWordEngine getInstance(){
            return SingleHolder.INSTANCE.getINSTANCE();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Delegate that receives every call; because it is always a PoiDroidImpl, that class's system
     * property settings run when the singleton is created.
     */
    private IWordEngine worEngine;
    private WordEngine(){
        this.worEngine = new PoiDroidImpl();
    }

    public WordEngine(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public Paragraphs extraDocxContent(String filePath) throws IOException {
        // Throws before delegating if filePath is null, naming the parameter in the message; every
        // method below applies the same check to each of its arguments.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return worEngine.extraDocxContent(filePath);
    }

    @Override
    public Paragraphs extraDocxContent(File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        return worEngine.extraDocxContent(file);
    }

    @Override
    public Paragraphs extraDocxContent(InputStream inputStream) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        return worEngine.extraDocxContent(inputStream);
    }

    @Override
    public String readTxt(String filePath) throws IOException {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return worEngine.readTxt(filePath);
    }

    @Override
    public boolean saveAsDocx(String content, File file) throws IOException {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(file, "file");
        return worEngine.saveAsDocx(content, file);
    }

    @Override
    public boolean saveAsDocx(String content, OutputStream outputStream) throws IOException {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        return worEngine.saveAsDocx(content, outputStream);
    }

    @Override
    public boolean saveAsDocx(Paragraphs paragraphs, File file) throws IOException {
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        Intrinsics.checkNotNullParameter(file, "file");
        return worEngine.saveAsDocx(paragraphs, file);
    }

    @Override
    public boolean saveAsDocx(Paragraphs paragraphs, OutputStream outputStream) throws IOException {
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        return worEngine.saveAsDocx(paragraphs, outputStream);
    }

    @Override
    public boolean saveAsTxt(String content, File file) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(file, "file");
        return worEngine.saveAsTxt(content, file);
    }

    @Override
    public boolean saveAsTxt(String content, String filePath) throws IOException {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return worEngine.saveAsTxt(content, filePath);
    }

}
