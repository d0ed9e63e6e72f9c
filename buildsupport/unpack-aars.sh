#!/usr/bin/env bash
# Unpacks each copied AAR's classes.jar, res/ and AndroidManifest.xml into target/aar/<name>/, rewrites
# its res/ for aapt v1, and joins all their classes in target/aar-classes.jar.
set -euo pipefail
cd target
changed=no
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ "aar/$n/.done" -nt "$f" ] && continue
  changed=yes
  rm -rf "aar/$n"; mkdir -p "aar/$n"
  unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml -d "aar/$n" 2>/dev/null || true
  [ -d "aar/$n/res" ] && python3 ../buildsupport/fix-aar-res.py "aar/$n/res"
  touch "aar/$n/.done"
done
if [ $changed = yes ] || [ ! -f aar-classes.jar ]; then
  rm -rf aar-classes; mkdir aar-classes
  for j in aar/*/classes.jar; do unzip -qo "$j" -x 'META-INF/*' -d aar-classes || [ $? = 11 ]; done
  jar cf aar-classes.jar -C aar-classes .
  rm -rf aar-classes
fi
