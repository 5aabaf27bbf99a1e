#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
target/aar, puts their classes in target/classes, fixes their res/ for Debian's aapt1 and runs aapt, which
writes R.java for the app, com.Eldaza.wheelpicker and every library package, plus the resources file that
Robolectric reads through com/android/tools/test_config.properties."""
import glob, os, re, shutil, subprocess, zipfile

TARGET = "target"
CLASSES = os.path.join(TARGET, "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
RES_LESS = ("support-",)  # Glide 3 needs their classes only


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = "\n".join(l for l in text.split("\n") if "android:lStar" not in l)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst):
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            folder = os.path.basename(root)
            if f.endswith(".xml") and (folder.startswith("values") or folder.startswith("layout")):
                with open(path, encoding="utf-8") as h:
                    text = h.read()
                text = fix_values(text) if folder.startswith("values") else text.replace('"@id/', '"@+id/')
                with open(out, "w", encoding="utf-8") as h:
                    h.write(text)
            else:
                shutil.copyfile(path, out)


def main():
    work = os.path.join(TARGET, "aar-unpacked")
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, packages = [], ["com.Eldaza.wheelpicker"]
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as classes:
                        for c in classes.namelist():
                            if c.endswith(".class"):
                                classes.extract(c, CLASSES)
            if name.startswith(RES_LESS) or not any(e.startswith("res/") and not e.endswith("/") for e in z.namelist()):
                continue
            raw = os.path.join(work, "raw", name)
            z.extractall(raw, [e for e in z.namelist() if e.startswith("res/") or e == "AndroidManifest.xml"])
        fixed = os.path.join(work, "res", name)
        copy_res(os.path.join(raw, "res"), fixed)
        res_dirs.append(fixed)
        with open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8") as h:
            packages.append(re.search(r'package="([^"]+)"', h.read()).group(1))

    gen = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.abspath(os.path.join(TARGET, "resources.ap_"))
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))), "-I", FRAMEWORK, "-F", apk]
    subprocess.run(cmd, check=True)
    # android:lStar (API 31) is dropped above, but androidx reads R.styleable.*_android_lStar: point it at the
    # styleable's own lStar entry, which no resource sets either.
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(r, encoding="utf-8") as h:
            text = h.read()
        fixed = re.sub(r"(public static final int (\w+)_lStar\s*=\s*(\w+);)",
                       lambda m: m.group(1) if m.group(2).endswith("_android") else
                       "%s public static final int %s_android_lStar = %s;" % (m.group(1), m.group(2), m.group(3)), text)
        if fixed != text:
            with open(r, "w", encoding="utf-8") as h:
                h.write(fixed)

    config = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as h:
        h.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.obdanix.date\n"
                % (apk, os.path.abspath("src/main/AndroidManifest.xml")))


if __name__ == "__main__":
    main()
