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


def readme(left):
    """README's list of the files left out, grouped by folder, is written from the same list."""
    path = os.path.join(BASE, "README.md")
    text = open(path, encoding="utf-8").read()
    start, end = "<!-- left-out: written by build/left-out.py -->\n", "<!-- /left-out -->\n"
    if start not in text: return
    groups = {}
    for p in sorted(left): groups.setdefault(os.path.dirname(p)[len("src/main/java/"):], []).append(p)
    lines = ["%d files are left out. Each can't be made to compile yet: it gives the compile error named (a class, "
             "member or package it uses is not yet in the program), or it repeats a class that a served library has.\n" % len(left)]
    for folder in sorted(groups):
        lines.append("\n- `%s` (%d):\n" % (folder, len(groups[folder])))
        lines += ["  - `%s`: %s\n" % (os.path.basename(p), left[p].replace("`", "'")) for p in groups[folder]]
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
        if run.returncode == 0: break
        if not new:
            sys.exit((run.stdout + run.stderr)[-4000:])
        left.update(new)
        save(head, left)
