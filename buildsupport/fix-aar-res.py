#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/values*/ files into the forms Debian's aapt (v1) reads:
<id name=".."/> becomes <item type="id" ../>, <macro> values are put in place of their @macro/
references, the framework's own attributes lose the format a library re-declares them with, a dimension
given as a fraction is declared as one, and ids that a file names before it declares them are declared where first named. Folders for API
levels above Debian's framework-res (29) go, with android:lStar: they name what that framework lacks."""
import pathlib, re, shutil, sys

for res in map(pathlib.Path, sys.argv[1:]):
    for d in list(res.iterdir()):
        level = re.search(r'-v(\d+)$', d.name)
        if level and int(level.group(1)) > 29:
            shutil.rmtree(d)
    files = sorted(res.glob('*/*.xml'))
    macros = {}
    for f in res.glob('values*/*.xml'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
            macros[name] = value.strip()
    for f in files:
        text = f.read_text()
        new = re.sub(r'<id name=', '<item type="id" name=', text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        for _ in range(5):  # macros may name other macros
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'\s*<attr name="android:lStar"/>', '', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        if not f.parent.name.startswith('values'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            f.write_text(new)
