#!/usr/bin/env python3
"""Android steps of the Maven build, done here because no Maven plugin does them for AARs.

  unpack AARS CLASSES RES   unpack each AAR's classes.jar and libs/*.jar into CLASSES and copy its
                            res/ and manifest to RES/<name>, rewritten where aapt1 rejects them
  sources SRC OUT LIST      link SRC into OUT, leaving out the files LIST names (files still out)
  aapt APP LIBRES RDIR AP TESTRES
                            generate the R classes of the app and of every library with aapt1,
                            the resource package AP, and Robolectric's test_config.properties;
                            the app's manifest is first merged with the libraries' manifests
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.mitavik.ad.s1"
APPLICATION_ID = "tsvb.mitavik.android"
ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
# R classes imported by the code beside the app's and the libraries' own
EXTRA_PACKAGES = ["tsvb.mitavik.android", "coil.base"]


def unpack(aars, classes, res_out):
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(res_out, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or re.match(r"libs/[^/]+\.jar$", entry):
                    extract_jar(z.read(entry), classes)
                elif entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                    if entry.endswith("/"):
                        continue
                    target = os.path.join(res_out, name, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, "wb") as f:
                        f.write(z.read(entry))
        fix_library_res(os.path.join(res_out, name, "res"))


def extract_jar(data, classes):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.upper().startswith("META-INF/MANIFEST") \
                    or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", entry, re.I):
                continue
            target = os.path.join(classes, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(entry))


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def fix_library_res(res):
    """Rewrites what aapt1 (Android 10) can't read in current library resources."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(path)):
            macros[name] = value
    convert_navigation(res)
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = read(path)
        new = text
        for name, value in macros.items():
            new = new.replace("@macro/" + name, value)
        new = re.sub(r"<macro [^>]*>[^<]*</macro>", "", new)
        new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
        new = re.sub(r'<item name="android:lStar">[^<]*</item>', "", new)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r"<id name=", '<item type="id" name=', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            new = re.sub(r'<attr [^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>',
                         r'<item type="dimen" name="\1" format="float">\2</item>', new)
            new = re.sub(r'<attr name="android:lStar"\s*/>', "", new)
            new = dedupe_styleable_attrs(new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            write(path, new)


def dedupe_styleable_attrs(text):
    def fix(block):
        seen = set()

        def keep(m):
            if m.group(1) in seen:
                return ""
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*/>', keep, block.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", fix, text, flags=re.S)


def convert_navigation(res):
    """aapt1 has no navigation type: graphs become xml resources."""
    nav = os.path.join(res, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(res, "xml"), exist_ok=True)
        for path in glob.glob(os.path.join(nav, "*.xml")):
            shutil.move(path, os.path.join(res, "xml", os.path.basename(path)))
        os.rmdir(nav)
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = read(path)
        new = text.replace("@navigation/", "@xml/")
        if os.path.basename(os.path.dirname(path)) == "xml":
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            write(path, new)


def sources(src, out, still_out):
    left_out = set()
    for line in read(still_out).splitlines():
        line = line.split("#", 1)[0].strip()
        if line:
            left_out.add(os.path.normpath(line))
    shutil.rmtree(out, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.normpath(os.path.relpath(os.path.join(folder, name), src))
            if rel in left_out:
                continue
            target = os.path.join(out, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.link(os.path.join(folder, name), target)


def merge_manifests(app_manifest, library_manifests, out):
    """Adds the libraries' permissions and components to the app's manifest, as Android builds do:
    a component already declared is merged (its meta-data and intent filters joined)."""
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    application = root.find("application")

    def key(element):
        return element.tag, element.get(ANDROID + "name")

    def clean(element):
        for child in list(element):
            if child.get(TOOLS + "node") == "remove":
                element.remove(child)
            else:
                clean(child)
        for attribute in [a for a in element.attrib if a.startswith(TOOLS)]:
            del element.attrib[attribute]
        for attribute, value in element.attrib.items():
            element.set(attribute, value.replace("${applicationId}", APPLICATION_ID))
        return element

    def join(target, source):
        present = {key(child) for child in target}
        for child in source:
            if key(child) not in present or child.tag == "intent-filter":
                target.append(clean(child))

    permissions = {e.get(ANDROID + "name") for e in root.findall("uses-permission")}
    components = {key(e): e for e in application}
    for manifest in library_manifests:
        library = ET.parse(manifest).getroot()
        for permission in library.findall("uses-permission"):
            if permission.get(ANDROID + "name") not in permissions and permission.get(TOOLS + "node") != "remove":
                permissions.add(permission.get(ANDROID + "name"))
                root.insert(1, clean(permission))
        library_application = library.find("application")
        if library_application is None:
            continue
        for component in library_application:
            if component.tag not in ("activity", "service", "provider", "receiver", "meta-data", "uses-library"):
                continue
            if component.get(TOOLS + "node") == "remove":
                continue
            if key(component) in components:
                join(components[key(component)], component)
            else:
                components[key(component)] = clean(component)
                application.append(component)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', read(path))
    return m.group(1) if m else None


def aapt(app, lib_res, r_dir, ap, test_res):
    build = os.path.dirname(os.path.abspath(ap))
    app_res = os.path.join(build, "res-app")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(app, "res"), app_res)
    convert_navigation(app_res)
    navigation = [os.path.basename(p)[:-4] for p in glob.glob(os.path.join(app_res, "xml", "*.xml"))
                  if "<navigation" in read(p)]
    res_dirs, libraries = [app_res], {}
    for lib in sorted(os.listdir(lib_res)):
        manifest = os.path.join(lib_res, lib, "AndroidManifest.xml")
        symbols = os.path.join(lib_res, lib, "R.txt")
        package = manifest_package(manifest) if os.path.exists(manifest) else None
        if package and os.path.exists(symbols):
            libraries.setdefault(package, []).append(symbols)
        if os.path.isdir(os.path.join(lib_res, lib, "res")):
            res_dirs.append(os.path.join(lib_res, lib, "res"))
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(build, "AndroidManifest.xml")
    merge_manifests(os.path.join(app, "AndroidManifest.xml"),
                    sorted(glob.glob(os.path.join(lib_res, "*", "AndroidManifest.xml"))), manifest)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK,
           "-J", r_dir, "-F", ap, "--output-text-symbols", build]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    table = {}
    for line in read(os.path.join(build, "R.txt")).splitlines():
        kind, typ, name, value = line.split(" ", 3)
        table[(typ, name)] = (kind, value)
    app_r = os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java")
    text = read(app_r)
    fields = "".join("        public static final int %s=%s.R.xml.%s;\n" % (n, APP_PACKAGE, n)
                     for n in navigation)
    text = text.replace("public final class R {", "public final class R {\n"
                        "    public static final class navigation {\n" + fields + "    }", 1)
    write(app_r, text)
    for package in EXTRA_PACKAGES:
        if package in libraries:
            continue
        path = os.path.join(r_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        write(path, text.replace("package %s;" % APP_PACKAGE, "package %s;" % package, 1))
    for package, symbol_files in libraries.items():
        if package == APP_PACKAGE:
            continue
        write_library_r(package, symbol_files, table, r_dir)
    config = os.path.join(test_res, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    write(os.path.join(config, "test_config.properties"),
          "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
          % (os.path.abspath(manifest), os.path.abspath(ap), APP_PACKAGE))


def write_library_r(package, symbol_files, table, r_dir):
    """A library's R holds the names of its own R.txt, with the values aapt gave the app."""
    classes = {}
    for symbols in symbol_files:
        for line in read(symbols).splitlines():
            parts = line.split(" ", 3)
            if len(parts) < 3:
                continue
            typ, name = parts[1], parts[2]
            found = table.get((typ, name))
            if found is None and name.endswith("_android_lStar"):
                # aapt1 doesn't know android:lStar; the library reads its own lStar there
                found = table.get((typ, name[:-len("_android_lStar")] + "_lStar"))
            if found is None:
                continue
            kind, value = found
            if kind == "int[]":
                value = "new int[] " + value
            classes.setdefault(typ, {})[name] = "public static final %s %s=%s;" % (kind, name, value)
    out = ["package %s;\n\npublic final class R {" % package]
    for typ in sorted(classes):
        out.append("    public static final class %s {" % typ)
        out.extend("        " + f for f in classes[typ].values())
        out.append("    }")
    out.append("}\n")
    path = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    write(path, "\n".join(out))


if __name__ == "__main__":
    {"unpack": unpack, "sources": sources, "aapt": aapt}[sys.argv[1]](*sys.argv[2:])
