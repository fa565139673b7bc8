#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
app's and the AARs' resources with Debian's aapt, writes the R classes, lays out the sources that
the build compiles (all of src/main/java but those in build/left-out.txt) and tells Robolectric
where the manifest and resources are."""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
SRC = os.path.join(BASE, "src/main/java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "pdf.document.scanner.pro"
# R classes of modules that are not in the tree: they name the app's own resources
MODULE_R = ["com.obmeren.pdf", "com.android.absbase.utils", "com.android.absbase.base",
            "com.android.absbase.ad.mk.compat", "com.android.permissions.compat",
            "com.android.billing.compat", "com.android.file.compat", "com.applovin.compat",
            "com.applovin.sdk", "com.a.b.c", "pub.devrel.easypermissions",
            "com.lanredex.pdfsdk.reader", "com.analytics.base", "com.ads.ui.layout",
            "com.ads.base.res"]


def android_attrs():
    """{name: id} of android.R.attr in android-all (the runtime), and the names API 29's framework lacks."""
    jar = next(os.path.join(r, n) for r, _, ns in os.walk(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2")) for n in ns if n.endswith(".jar"))
    out = subprocess.run(["javap", "-constants", "-classpath", jar, "android.R$attr"],
                         capture_output=True, text=True, check=True).stdout
    runtime = {m.group(1): int(m.group(2)) for m in re.finditer(r"static final int (\w+) = (-?\d+);", out)}
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x0101[0-9a-f]+ android:attr/(\w+)", dump))
    return runtime, set(runtime) - known


def unpack_aars(newer):
    """Each AAR: classes into target/classes, res into target/aar-res/NAME (rewritten for aapt v1)."""
    libs = []
    aars = os.path.join(T, "aars")
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"): continue
        out = os.path.join(T, "aar-res", name[:-4])
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
            rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
            stamp = os.path.join(out, ".done")
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar = os.path.join(out, "jars", entry.replace("/", "_"))
                        os.makedirs(os.path.dirname(jar), exist_ok=True)
                        with open(jar, "wb") as f: f.write(z.read(entry))
                    elif entry.startswith("res/") and not entry.endswith("/"):
                        folder = entry.split("/")[1]
                        v = re.search(r"-v(\d+)", folder)
                        if v and int(v.group(1)) > 29: continue   # the framework here is API 29
                        path = os.path.join(out, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, "wb") as f: f.write(z.read(entry))
                open(stamp, "w").close()
            for jar in sorted(os.listdir(os.path.join(out, "jars"))) if os.path.isdir(os.path.join(out, "jars")) else []:
                with zipfile.ZipFile(os.path.join(out, "jars", jar)) as j:
                    for entry in j.namelist():
                        # Kotlin needs the libraries' .kotlin_module files to find their top-level functions.
                        if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")): continue
                        dest = os.path.join(T, "classes", entry)
                        if not os.path.exists(dest):
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, "wb") as f: f.write(j.read(entry))
            libs.append((pkg, rtxt, os.path.join(out, "res")))
    fresh = [res for _, _, res in libs if not os.path.exists(os.path.join(os.path.dirname(res), ".rewritten"))]
    if fresh:
        xml = lambda dirs: [os.path.join(r, n) for res in dirs for r, _, ns in os.walk(res) for n in ns if n.endswith(".xml")]
        macros = {}
        for path in xml([res for _, _, res in libs]):
            if os.path.basename(os.path.dirname(path)).startswith("values"):
                with open(path, encoding="utf-8") as f:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
        for path in xml(fresh):
            with open(path, encoding="utf-8") as f: text = f.read()
            new = rewrite(os.path.basename(os.path.dirname(path)), text, macros, newer)
            if new != text:
                with open(path, "w", encoding="utf-8") as f: f.write(new)
        for res in fresh: open(os.path.join(os.path.dirname(res), ".rewritten"), "w").close()
    return libs


def rewrite(folder, text, macros, newer):
    """aapt v1 reads no aapt2-only syntax and links against API 29."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    drop = lambda m: "" if m.group(1) in newer else m.group(0)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', drop, text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', drop, text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', drop, text)
    if not folder.startswith("values"):
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def link(libs):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(os.path.join(BASE, "src/main/res")): cmd += ["-S", os.path.join(BASE, "src/main/res")]
    for _, _, res in libs:
        if os.path.isdir(res): cmd += ["-S", res]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")): cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr); sys.exit("aapt failed")
    return gen


def symbols():
    table = {}
    with open(os.path.join(T, "R.txt")) as f:
        for line in f:
            kind, typ, name, value = line.rstrip("\n").split(" ", 3)
            table[(typ, name)] = (kind, value)
    return table


def restyle(table, rtxt, runtime):
    """Styleables of a library whose android: attrs the API 29 link dropped get them back, with the
    runtime's ids, so that the library's code finds each index it reads."""
    table = dict(table)
    children, current = {}, None
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4 or parts[1] != "styleable": continue
        if parts[0] == "int[]": current = parts[2]; children[current] = []
        elif current and parts[2].startswith(current + "_"): children[current].append(parts[2])
    for s, kids in children.items():
        if ("styleable", s) not in table or all(("styleable", k) in table for k in kids): continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", table[("styleable", s)][1])]
        named = {k: ids[int(table[("styleable", k)][1])] for k in kids if ("styleable", k) in table}
        for k in kids:
            attr = k[len(s) + 1:]
            if k not in named and attr.startswith("android_") and attr[8:] in runtime:
                named[k] = runtime[attr[8:]]
        order = sorted(set(ids) | set(named.values()))
        table[("styleable", s)] = ("int[]", "{ %s }" % ", ".join("0x%08x" % i for i in order))
        for k, i in named.items(): table[("styleable", k)] = ("int", str(order.index(i)))
    return table


def write_r(gen, pkg, wanted, table):
    by_type = {}
    for typ, name in wanted:
        if (typ, name) in table: by_type.setdefault(typ, []).append(name)
    out = ["package %s;\n\npublic final class R {" % pkg]
    for typ in sorted(by_type):
        out.append("  public static final class %s {" % typ)
        for name in sorted(set(by_type[typ])):
            kind, value = table[(typ, name)]
            if kind == "int[]":
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}\n")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f: f.write("\n".join(out))


def r_classes(gen, libs, runtime):
    table = symbols()
    for pkg, rtxt, _ in libs:
        if pkg == PACKAGE: continue
        wanted = [tuple(l.split(" ")[1:3]) for l in rtxt.splitlines() if l.strip()]
        write_r(gen, pkg, wanted, restyle(table, rtxt, runtime))
    used = set()
    for root, _, names in os.walk(SRC):
        for n in names:
            with open(os.path.join(root, n), encoding="utf-8", errors="replace") as f:
                used.update(re.findall(r"\bR\.([a-z]+)\.(\w+)", f.read()))
    styleables = {(t, n) for (t, n) in table if t == "styleable"}
    for t, n in list(used):
        if t == "styleable": used.update((t, m) for (_, m) in styleables if m.startswith(n + "_"))
    for pkg in MODULE_R:
        write_r(gen, pkg, used, table)


def lay_out_sources():
    left_out = set()
    path = os.path.join(BASE, "build/left-out.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"): left_out.add(line.split()[0])
    out = os.path.join(T, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, names in os.walk(SRC):
        for n in names:
            full = os.path.join(root, n)
            rel = os.path.relpath(full, BASE)
            if rel in left_out or not n.endswith((".java", ".kt")): continue
            dest = os.path.join(out, os.path.relpath(full, SRC))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)


def robolectric_config():
    path = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        if os.path.isdir(os.path.join(BASE, "src/main/assets")):
            f.write("android_merged_assets=%s\n" % os.path.join(BASE, "src/main/assets"))
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    runtime, newer = android_attrs()
    libs = unpack_aars(newer)
    gen = link(libs)
    r_classes(gen, libs, runtime)
    lay_out_sources()
    robolectric_config()
