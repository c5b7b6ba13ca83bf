#!/usr/bin/env python3
"""Build helper called by Maven through exec-maven-plugin.

`android_prep.py TARGET FRAMEWORK_RES_APK`  (generate-sources, after dependency:copy-dependencies
put every AAR into TARGET/aars/main (compile scope) and TARGET/aars/test (test scope)):
  0. wipes TARGET/classes, TARGET/test-classes, TARGET/generated-sources/aapt (kapt must not see the
     project's own classes of an earlier build);
  1. copies src/main/java minus the committed generated `*_*.java` files to TARGET/kapt-src (kapt's input);
  2. unzips each AAR (res/, AndroidManifest.xml) and copies the classes of its classes.jar / libs/*.jar
     into TARGET/classes (test-only AARs: TARGET/test-classes), so kotlinc, kapt, javac, surefire see them;
  3. copies src/main/res to TARGET/res with a values/public.xml made from the committed R.java files, so
     that aapt gives every resource the id the committed R classes hold; fixes AAR values XML for aapt v1
     and runs Debian's aapt over TARGET/res + every AAR res/ against FRAMEWORK_RES_APK:
     TARGET/resources.ap_ (Robolectric binary resources) + R.java for the app and every library package.
`android_prep.py TARGET --prune DIR...`  (generate-resources, after kapt): deletes every file under
  DIR whose relative path also exists in src/main/java -- the committed copy wins."""
import glob, io, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
basedir = os.path.dirname(os.path.abspath(target))
src_main = os.path.join(basedir, "src", "main", "java")

def is_committed_generated(name):
    """Hilt/Dagger/Room output committed as ordinary source: every such name has an underscore
    (X_Factory, X_MembersInjector, X_HiltModules, X_HiltComponents, XDao_Impl, ...)."""
    return name.endswith(".java") and "_" in name

def prune(gen_root):
    """a committed copy of a generated file wins; drop kapt's/aapt's own copy"""
    for dirpath, _, files in os.walk(gen_root):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), gen_root)
            if os.path.exists(os.path.join(src_main, rel)):
                os.remove(os.path.join(dirpath, f))
                print("android_prep: committed source wins, dropped generated " + rel)

if sys.argv[2] == "--prune":
    for gen_root in sys.argv[3:]:
        prune(gen_root)
    sys.exit(0)

framework = sys.argv[2]

# kapt's view of src/main/java: everything but the committed generated Java files, so that the
# processors neither hit "duplicate class" (Room) nor silently skip (Dagger) -- they regenerate
# them, and the --prune step later drops those regenerated copies again.
kapt_src = os.path.join(target, "kapt-src")
shutil.rmtree(kapt_src, ignore_errors=True)
for dirpath, _, files in os.walk(src_main):
    for f in files:
        if not is_committed_generated(f):
            dst = os.path.join(kapt_src, os.path.relpath(os.path.join(dirpath, f), src_main))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, f), dst)

FRAMEWORK_ATTRS = set(re.findall(
    r"spec resource 0x[0-9a-f]+ android:attr/(\w+)",
    subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout))

def fix_values(path):
    """aapt v1 does not know aapt2's short <id name="x"/> form, and framework-res.apk (API 29)
    lacks newer android: attributes such as android:lStar used in declare-styleables."""
    s = open(path, encoding="utf-8").read()
    s2 = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                lambda m: m.group(0) if m.group(1) in FRAMEWORK_ATTRS else "", s)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s2)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    if t != s:
        open(path, "w", encoding="utf-8").write(t)

def unpack(kind, classes_dest):
    """returns [(res_dir, package)] of the AARs of this kind that carry resources"""
    out = []
    os.makedirs(classes_dest, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", kind, "*.aar"))):
        d = aar[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            z.extractall(d, [n for n in names if n.startswith("res/") or n == "AndroidManifest.xml"])
            for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                    j.extractall(classes_dest, [n for n in j.namelist()
                                                if not n.endswith("/") and not n.endswith("module-info.class")])
        res = os.path.join(d, "res")
        for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
            fix_values(xml)
        if os.path.isdir(res) and any(files for _, _, files in os.walk(res)):
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
            out.append((res, pkg))
    return out

# Start from empty class dirs every build: kapt must not see the project's own classes from an earlier
# build (Dagger/Hilt then skip factories and the component as "already generated"), and the
# compile goals are not incremental anyway.
for d in ("classes", "test-classes"):
    shutil.rmtree(os.path.join(target, d), ignore_errors=True)
libs = unpack("main", os.path.join(target, "classes"))
unpack("test", os.path.join(target, "test-classes"))

def defined(res_dirs):
    """(type, name) of every resource that the res dirs define"""
    out = set()
    for res in res_dirs:
        for dirpath, _, files in os.walk(res):
            kind = os.path.basename(dirpath).split("-")[0]
            for f in files:
                if kind != "values":
                    out.add((kind, f.split(".")[0]))  # (aapt v1 can't make a layout's @+id public)
                    continue
                for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*)>', open(os.path.join(dirpath, f), encoding="utf-8").read()):
                    name, kind2 = re.search(r'name="([^":]+)"', attrs), re.search(r'type="(\w+)"', attrs)
                    if name:
                        out.add((kind2.group(1) if tag == "item" and kind2 else {"string-array": "array",
                                 "integer-array": "array", "enum": "id", "flag": "id"}.get(tag, tag), name.group(1).replace(".", "_")))
    return out

# the app's res plus a public.xml from the committed R classes: aapt keeps their numeric ids
app_res = os.path.join(target, "res")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(basedir, "src/main/res"), app_res)
have = defined([app_res] + [r for r, _ in libs])
public, dotted = [], {}
for dirpath, _, files in [w for res in [app_res] + [r for r, _ in libs] for w in os.walk(res)]:
    for f in files:
        if os.path.basename(dirpath).startswith("values"):
            for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(dirpath, f), encoding="utf-8").read()):
                dotted[n.replace(".", "_")] = n
for r_java in (os.path.join(src_main, "ae/gov/bririnia/salahtimingapp/R.java"), os.path.join(src_main, "androidx/core/R.java")):
    kind = None
    for line in open(r_java, encoding="utf-8"):
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
        m = re.search(r"static int (\w+) = (0x[0-9a-f]{8});", line)
        # aapt v1 needs attr as the table's first type, so the library attr ids (type 0x03) can't be kept
        if m and kind not in ("styleable", "attr"):
            if (kind, m.group(1)) in have:
                public.append('  <public type="%s" name="%s" id="%s"/>' % (kind, dotted.get(m.group(1), m.group(1)), m.group(2)))
            else:
                print("android_prep: no resource for R.%s.%s" % (kind, m.group(1)))
os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
open(os.path.join(app_res, "values", "public.xml"), "w", encoding="utf-8").write(
    "<resources>\n" + "\n".join(public) + "\n</resources>\n")

r_out = os.path.join(target, "generated-sources", "aapt")
shutil.rmtree(r_out, ignore_errors=True)  # no stale R.java of a library that is gone
os.makedirs(r_out, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(basedir, "src/main/AndroidManifest.xml"),
       "-S", app_res]
for res, _ in libs:
    cmd += ["-S", res]
cmd += ["-I", framework, "-F", os.path.join(target, "resources.ap_"), "-J", r_out]
if libs:
    cmd += ["--extra-packages", ":".join(sorted({p for _, p in libs}))]
print("android_prep: aapt with %d library res dirs" % len(libs), flush=True)
subprocess.run(cmd, check=True)
prune(r_out)  # the committed R classes are the ones compiled (and kapt must not see two)
