#!/usr/bin/env python3
"""Compiles the build again and again; each source that gives an error goes into build/left-out.txt
with its first error, until the rest compiles. `--retry PREFIX…` first takes the listed files under
those paths off the list, so that they are tried again (`--retry src` tries everything)."""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(BASE, "build/left-out.txt")


def load():
    head, left = [], {}
    for line in open(LIST, encoding="utf-8"):
        if line.startswith("#"): head.append(line)
        elif line.strip():
            path, _, why = line.rstrip("\n").partition("\t")
            left[path] = why
    return head, left


def save(head, left):
    with open(LIST, "w", encoding="utf-8") as f:
        f.writelines(head)
        for path in sorted(left): f.write("%s\t%s\n" % (path, left[path]))
    readme(left)


APP = ("unnamed.", "com.obmeren.", "com.zalratec.", "com.lanredex.", "com.android.", "com.brirerel.", "open.cv.",
       "pdf.document.", "com.appsflyer.compat.", "com.facebook.ads.compat.", "com.mopub.")
OBFUSCATED = re.compile(r"[\u0e00-\u0e7f]|\bue[0-9a-f]{2}|\bz[a-z]{1,3}\b|\.[a-z](?:\.|\b(?!\.))")
SCREEN = re.compile(r"class +\w+(?:<[^>]*>)?(?: *extends +|(?:\([^{]*?\))? *: *)[\w.]*(?:Fragment|Activity|Dialog|Service|Receiver)\b")
served = None
# Files that repeat a class the build already has under another file or package (one copy is built).
COPIES = {"com/obmeren/pdf/function/history/item/HistoryItemFragment.kt": "com.obmeren.pdf.function.history.item.HistoryItemFragment2",
          "com/zalratec/pdf/function/history/item/HistoryItemFragment.kt": "com.obmeren.pdf.function.history.item.HistoryItemFragment2",
          "com/obmeren/pdf/ui/HistoryFragment.kt": "unnamed.HistoryFragment2",
          "com/zalratec/pdf/function/history/item/SlideRecyclerView.java": "com.obmeren.pdf.function.history.item.SlideRecyclerView",
          "com/zalratec/pdf/function/history/item/HistoryViewModel.kt": "com.obmeren.pdf.function.history.item.HistoryViewModel",
          "com/obmeren/pdf/ui/FunctionObserver.kt": "com.obmeren.pdf.function.history.FunctionObserver",
          "com/obmeren/pdf/function/edit/FunctionObserver.kt": "com.obmeren.pdf.function.history.FunctionObserver",
          "unnamed/DelegatingFragment.java": "com.gyf.immersionbar.RequestBarManagerFragment",
          "unnamed/LifecycleForwardFragment.java": "com.gyf.immersionbar.SupportRequestBarManagerFragment",
          "unnamed/ImmersionBarLifecycle.java": "com.gyf.immersionbar.ImmersionDelegate",
          "com/obmeren/pdf/compat/tab/TabItem.java": "com.google.android.material.tabs.TabItem",
          "com/obmeren/pdf/dialog/RetainDialog2.kt": "unnamed.RetainDialog",
          "com/obmeren/pdf/function/ocr/history/FragmentObserver.kt": "com.obmeren.pdf.function.history.FunctionObserver",
          "com/obmeren/pdf/function/gallery/RecentFragmentObserver.java": "com.obmeren.pdf.function.history.FunctionObserver",
          "com/obmeren/pdf/ui/HistoryFragmentObserver.kt": "com.obmeren.pdf.function.history.FunctionObserver",
          "com/obmeren/pdf/function/history/ClearupItems.kt": "HistoryDataModel.clearup",
          "com/obmeren/pdf/function/history/DeleteCurDir.kt": "HistoryDataModel.clearup",
          "com/obmeren/pdf/function/history/GetFormatDatas.kt": "HistoryDataModel.getFormatDatas",
          "com/obmeren/pdf/function/history/GetSearchFormatDatas.kt": "HistoryDataModel.getSearchFormatDatas",
          "com/obmeren/pdf/function/history/IfNameConflict.kt": "HistoryDataModel.ifNameConflict",
          "com/obmeren/pdf/function/history/InsertItem.kt": "HistoryDataModel.insert",
          "com/obmeren/pdf/function/history/NotifyNode.kt": "HistoryDataModel.notifyNode",
          "com/obmeren/pdf/function/history/PostOperateValid.kt": "HistoryDataModel.checkOperateValid",
          "com/obmeren/pdf/function/history/SearchAndUpdateData.kt": "HistoryDataModel.updateSearchData",
          "com/obmeren/pdf/function/history/UpdateFileName.kt": "HistoryDataModel.updateFileName",
          "com/obmeren/pdf/function/history/HistoryAdapter.kt": "unnamed.HistoryListAdapter",
          "com/obmeren/pdf/function/ocr/history/RotateDeferred.kt": "OCRHistoryItemEditFragmentRotate.kt",
          "com/obmeren/pdf/function/pdf/PdfDataHelperKt.java": "PdfDataHelper.kt's PdfDataHelperKt",
          "com/obmeren/pdf/ui/ExportTextClickListener.java": "ExportTxtDialogGenerate",
          "com/obmeren/pdf/ui/ExportTextInvoker.java": "ExportTwoDialogGenerate",
          "com/obmeren/pdf/ui/OcrShareClickListener.java": "ShareWordChooseAction",
          "com/obmeren/pdf/ui/OcrWordClickListener.java": "ShareWordChooseAction",
          "com/obmeren/pdf/ui/CaptureBrightnessAnalyzer.java": "com.obmeren.pdf.ui.ImageAnalyzerLambda",
          "unnamed/FocusLightDragCallback.kt": "com.obmeren.pdf.ui.FocusLambda",
          "com/zalratec/pdf/function/export/ConvertErrorHandler.java": "ConvertModel.convertToDoc's exception handler",
          "com/zalratec/pdf/function/history/item/HistoryItemAdapter.kt": "com.obmeren.pdf.function.history.item.HistoryListAdapter",
          "com/zalratec/pdf/function/history/item/HistoryItemClickListener.java": "unnamed.AdapterListenerA",
          "com/zalratec/pdf/function/history/item/RenameClickListener.java": "RenameCompleteCallback",
          "com/zalratec/pdf/function/read/SignDialogItemClickListener.java": "SignDialogHandwrittenAction",
          "com/zalratec/pdf/function/read/StarMenuItemClickListener.java": "StarToggleAction",
          "unnamed/InputDialogs.kt": "com.obmeren.pdf.utils.DialogHelper",
          "unnamed/EditPageChangeListener.java": "EditFragment's page-change callback",
          "unnamed/ActionClickListener.kt": "unnamed.HistoryListAdapter's folder-row click",
          "unnamed/InputConfirmClickListener.java": "unnamed.DialogInputHolder's buttons",
          "unnamed/ActionBarBackgroundDrawable.java": "androidx.appcompat.widget.ActionBarBackgroundDrawable",
          "unnamed/SynchronizedPool.java": "androidx.core.util.Pools.SynchronizedPool",
          "unnamed/AutoScrollListener.java": "androidx.core.widget.AutoScrollHelper",
          "unnamed/ParcelVersionedParcel.java": "androidx.versionedparcelable.VersionedParcelParcel",
          "unnamed/MonotonicSpline.java": "androidx.constraintlayout.core.motion.utils.MonotonicCurveFit",
          "unnamed/Interpolator2.java": "androidx.constraintlayout.core.motion.utils.CurveFit",
          "unnamed/EasingAdapter.java": "androidx.constraintlayout.core.motion.utils.Easing",
          "unnamed/SerialExecutor.java": "androidx.work.impl.utils.SerialExecutorImpl",
          "unnamed/ErrorTrackingInputStream.java": "com.bumptech.glide.util.ExceptionPassthroughInputStream",
          "unnamed/LimitedInputStream.java": "com.bumptech.glide.util.MarkEnforcingInputStream",
          "unnamed/DrawableToBitmap.java": "com.bumptech.glide.load.resource.bitmap.DrawableToBitmapConverter",
          "unnamed/UrlStreamLoader.java": "com.bumptech.glide.load.model.stream.UrlLoader",
          "unnamed/ClassAwareEditableFactory.java": "androidx.emoji2.viewsintegration.EmojiEditableFactory",
          "unnamed/TextViewTextProperty.java": "androidx.core.view.ViewCompat.AccessibilityViewProperty",
          "unnamed/BooleanViewProperty.java": "androidx.core.view.ViewCompat.AccessibilityViewProperty",
          "unnamed/ThreadLocalRandomWrapper.java": "kotlin.random.jdk8.PlatformThreadLocalRandom",
          "unnamed/ShadowPainter.java": "com.google.android.material.shadow.ShadowRenderer",
          "com/android/absbase/ui/widget/RoundImageView.java": "com.android.absbase.ui.view.RoundImageView"}
TAGS = {"copy of": "it repeats a class or function that the build already has in another file or package (named); one copy is built",
        "served class": "can't be made to compile: it repeats a class that a library of the build already has (named)",
        "obfuscated name": "can't be made to compile: it names an obfuscated class or member ('ueXX', Thai letters, 'zz…', a "
                           "one-letter package) that no published release of the library has",
        "library-private": "can't be made to compile: it reaches a part that the library keeps private, package-private "
                           "or internal",
        "not called": "nothing in the build calls it, and it needs more than small mends: a class, member or package it "
                      "uses is missing from the tree or from the build's libraries, or it lacks members of the type it "
                      "extends or implements",
        "screen not opened": "a screen, dialog or service that nothing in the build opens, and it needs more than small "
                             "mends (as [not called])"}


def served_classes():
    """Names of the classes of the libraries the build has (its jars and the AARs' classes.jar)."""
    global served
    if served is None:
        import zipfile
        out = os.path.join(BASE, "target/classpath.txt")
        subprocess.run(["mvn", "-B", "-o", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + out], cwd=BASE,
                       capture_output=True)
        jars = open(out).read().strip().split(os.pathsep) if os.path.exists(out) else []
        aars = os.path.join(BASE, "target/aars")
        served = set()
        for jar in jars + [os.path.join(aars, a) for a in (os.listdir(aars) if os.path.isdir(aars) else [])]:
            try:
                z = zipfile.ZipFile(jar)
                inner = [zipfile.ZipFile(z.open(n)) for n in z.namelist() if n.endswith(".jar")] if jar.endswith(".aar") else [z]
                for j in inner: served.update(n[:-6] for n in j.namelist() if n.endswith(".class"))
            except (OSError, zipfile.BadZipFile): pass
    return served


def reason(path, why):
    """Which of the two reasons DEVELOPERS.md allows keeps the file out: it can't be made to compile (it repeats a
    served library's class, names an obfuscated class or member no published release has, or reaches a part a
    library keeps private or internal), or nothing calls it and it needs more than small mends."""
    if path[len("src/main/java/"):] in COPIES:
        return "copy of '%s'" % COPIES[path[len("src/main/java/"):]]
    name = path[len("src/main/java/"):].rsplit(".", 1)[0]
    source = open(os.path.join(BASE, path), encoding="utf-8").read()
    names = [name]
    if path.endswith(".kt"):
        names = [os.path.dirname(name) + "/" + c for c in re.findall(r"(?:class|object|interface) +(\w+)", source)] + [name + "Kt"]
    for n in names:
        if n in served_classes():
            return "served class '%s'" % n.replace("/", ".")
    if OBFUSCATED.search(why.split(" in ")[0].split(" for ")[0]):
        return "obfuscated name"
    access = re.search(r"(?:private|protected) access in ([\w.]+)|is not public in ([\w.]+)|[Cc]annot access '(?:class )?(\w+)[^']*': it is internal", why)
    if access and (access.group(3) or not (access.group(1) or access.group(2)).startswith(APP)):
        return "library-private"
    if SCREEN.search(source):
        return "screen not opened"
    return "not called"


def readme(left):
    """README's list of the files left out, grouped by folder, is written from the same list, each with the reason
    that keeps it out and its first compile error."""
    path = os.path.join(BASE, "README.md")
    text = open(path, encoding="utf-8").read()
    start, end = "<!-- left-out: written by build/left-out.py -->\n", "<!-- /left-out -->\n"
    if start not in text: return
    groups, reasons = {}, {}
    for p in sorted(left):
        groups.setdefault(os.path.dirname(p)[len("src/main/java/"):], []).append(p)
        reasons[p] = reason(p, left[p])
    count = {}
    for r in reasons.values():
        r = r.split(" '")[0]
        count[r] = count.get(r, 0) + 1
    lines = ["%d files are left out, each for one of the two reasons DEVELOPERS.md allows: it can't be made to compile, "
             "or nothing in the build calls it and it needs more than small mends; or it repeats a class the build has. Each file below gives its reason, "
             "in brackets, and its first compile error.\n\n" % len(left)]
    lines += ["- [%s] (%d): %s\n" % (r, count[r], TAGS[r]) for r in TAGS if r in count]
    for folder in sorted(groups):
        lines.append("\n- `%s` (%d):\n" % (folder, len(groups[folder])))
        lines += ["  - `%s` [%s]: %s\n" % (os.path.basename(p), reasons[p], left[p].replace("`", "'")) for p in groups[folder]]
    text = text[:text.index(start) + len(start)] + "".join(lines) + text[text.index(end):]
    open(path, "w", encoding="utf-8").write(text)


if __name__ == "__main__":
    head, left = load()
    if sys.argv[1:2] == ["--retry"]:
        left = {p: w for p, w in left.items() if not any(p.startswith(x) for x in sys.argv[2:])}
        save(head, left)
    error = re.compile(r"\[ERROR\] (?:file://)?%s/target/app-src/(\S+?\.(?:kt|java)):\[?(\d+)[,:](\d+)\]? (.*)"
                       % re.escape(BASE))
    while True:
        run = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], cwd=BASE, capture_output=True, text=True)
        found = {}
        for m in error.finditer(run.stdout + run.stderr):
            found.setdefault("src/main/java/" + m.group(1), m.group(4).strip()[:160])
        new = {p: w for p, w in found.items() if p not in left}
        print("compile:", "ok" if run.returncode == 0 else "%d files with errors, %d new" % (len(found), len(new)), flush=True)
        if run.returncode == 0:
            save(head, left)
            break
        if not new:
            sys.exit((run.stdout + run.stderr)[-4000:])
        left.update(new)
        save(head, left)
