#!/usr/bin/env python3
"""Does for Maven what the Android Gradle plugin would: puts the AARs' classes on a class path and
links the app's resources with theirs. Run from the project's root before Maven (build.sh does).

  build/libs/target/libs.jar       every library class (jars and the AARs' classes.jar), for the app
  build/libs/target/test-libs.jar  the AARs' classes that Robolectric brings, for the tests
  target/generated-sources/r       R of the app and of each library that has resources
  target/resources.apk             the linked resources, which Robolectric reads
"""
import os, platform, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.getcwd()
LIBS = os.path.join(ROOT, "build", "libs", "target")
TARGET = os.path.join(ROOT, "target")
TEST_ONLY = ("monitor-", "espresso-idling-resource-")
# What Jetifier maps for the swipe layout library, which was built against the old support library.
SUPPORT = {b"android/support/annotation/": b"androidx/annotation/",
           b"android/support/v4/view/GravityCompat": b"androidx/core/view/GravityCompat",
           b"android/support/v4/view/ViewCompat": b"androidx/core/view/ViewCompat",
           b"android/support/v4/widget/CursorAdapter": b"androidx/cursoradapter/widget/CursorAdapter",
           b"android/support/v4/widget/SimpleCursorAdapter": b"androidx/cursoradapter/widget/SimpleCursorAdapter",
           b"android/support/v4/widget/ViewDragHelper": b"androidx/customview/widget/ViewDragHelper",
           b"android/support/v7/widget/RecyclerView": b"androidx/recyclerview/widget/RecyclerView"}
# Their R classes are in the first commit (src/main/java).
OWN_R = ("ss.anoop.awesometextinputlayout", "com.torlevel.android_in_app")


def run(*cmd):
    subprocess.run(cmd, check=True)


def aapt2(*args):
    tool = os.path.join(LIBS, "aapt2", "aapt2")
    os.chmod(tool, 0o755)
    if platform.machine() in ("x86_64", "AMD64"):
        run(tool, *args)
    else:  # the x86-64 aapt2 under qemu, with Debian's amd64 cross libraries
        run("qemu-x86_64-static", "/usr/x86_64-linux-gnu/lib64/ld-linux-x86-64.so.2",
            "--library-path", "/usr/x86_64-linux-gnu/lib", tool, *args)


def fetch():
    marker = os.path.join(LIBS, "fetched")
    pom = os.path.join(ROOT, "build", "libs", "pom.xml")
    if os.path.exists(marker) and os.path.getmtime(marker) > os.path.getmtime(pom):
        return
    shutil.rmtree(LIBS, ignore_errors=True)
    run("mvn", "-B", "-q", "-f", pom, "package")
    open(marker, "w").close()


def jetify(data):
    """Rewrites a class file's names of support-library classes (its constant pool) to AndroidX's."""
    if b"android/support/" not in data:
        return data
    count, i, n, out = struct.unpack(">H", data[8:10])[0], 10, 1, [data[:10]]
    sizes = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
    while n < count:
        if data[i] == 1:  # a UTF-8 entry: names, descriptors and signatures
            end = i + 3 + struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:end]
            for old, new in SUPPORT.items():
                text = text.replace(old, new)
            out.append(b"\x01" + struct.pack(">H", len(text)) + text)
        else:
            end = i + sizes[data[i]]
            out.append(data[i:end])
            n += data[i] in (5, 6)  # longs and doubles take two slots
        i, n = end, n + 1
    out.append(data[i:])
    return b"".join(out)


def merge(jars, out):
    seen, services = set(), {}
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as dst:
        for jar in jars:
            with zipfile.ZipFile(jar) as src:
                for name in src.namelist():
                    if name.endswith("/") or name.endswith("module-info.class") or \
                            re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|MF)$", name):
                        continue
                    if name.startswith("META-INF/services/"):
                        services.setdefault(name, []).append(src.read(name).decode())
                    elif name not in seen:
                        seen.add(name)
                        data = src.read(name)
                        dst.writestr(name, jetify(data) if name.endswith(".class") else data)
        for name, parts in services.items():
            dst.writestr(name, "\n".join(parts))
    os.replace(out + ".tmp", out)


def unpack_aars():
    """Returns (jars for the app, jars for the tests, [(package, compiled resources)])."""
    deps = os.path.join(LIBS, "deps")
    main, test, res = [], [], []
    for name in sorted(os.listdir(deps)):
        path = os.path.join(deps, name)
        into = test if name.startswith(TEST_ONLY) else main
        if name.endswith(".jar"):
            into.append(path)
            continue
        out = os.path.join(LIBS, "aars", name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
        into += [os.path.join(out, "classes.jar")] if os.path.exists(os.path.join(out, "classes.jar")) else []
        inner = os.path.join(out, "libs")
        into += [os.path.join(inner, j) for j in sorted(os.listdir(inner))] if os.path.isdir(inner) else []
        resdir = os.path.join(out, "res")
        if os.path.isdir(resdir) and any(files for _, _, files in os.walk(resdir)):
            flat = os.path.join(LIBS, "res", name[:-4] + ".zip")
            if not os.path.exists(flat):
                os.makedirs(os.path.dirname(flat), exist_ok=True)
                aapt2("compile", "--dir", resdir, "-o", flat)
            manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
            res.append((re.search(r'package="([^"]+)"', manifest).group(1), flat))
    return main, test, res


def link(libres):
    framework = os.path.join(LIBS, "framework.zip")
    if not os.path.exists(framework):
        with zipfile.ZipFile(framework, "w") as z:
            for name in ("resources.arsc", "AndroidManifest.xml"):
                z.write(os.path.join(LIBS, "framework", name), name)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    app = os.path.join(TARGET, "app-res.zip")
    if os.path.exists(app):
        os.remove(app)
    aapt2("compile", "--dir", os.path.join(ROOT, "src", "main", "res"), "-o", app)
    args = ["link", "-I", framework, "--manifest", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
            "--auto-add-overlay", "--java", gen, "-o", os.path.join(TARGET, "resources.apk")]
    packages = sorted({p for p, _ in libres if p not in OWN_R})
    args += ["--extra-packages", ":".join(packages)]
    for _, flat in libres:
        args += ["-R", flat]
    aapt2(*args, "-R", app)


def main():
    os.makedirs(TARGET, exist_ok=True)
    fetch()
    jars, test_jars, libres = unpack_aars()
    for out, group in ((os.path.join(LIBS, "libs.jar"), jars), (os.path.join(LIBS, "test-libs.jar"), test_jars)):
        if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(__file__):
            merge(group, out)
    link(libres)


if __name__ == "__main__":
    sys.exit(main())
