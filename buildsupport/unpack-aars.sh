#!/usr/bin/env bash
# Unpacks each copied AAR's classes.jar, res/ and AndroidManifest.xml into target/aar/<name>/, and
# rewrites its res/ for aapt v1.
set -euo pipefail
cd target
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ "aar/$n/.done" -nt "$f" ] && continue
  rm -rf "aar/$n"; mkdir -p "aar/$n"
  unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml -d "aar/$n" 2>/dev/null || true
  [ -f "aar/$n/classes.jar" ] || (cd "aar/$n" && mkdir -p empty && jar cf classes.jar -C empty . && rmdir empty)
  [ -d "aar/$n/res" ] && python3 ../buildsupport/fix-aar-res.py "aar/$n/res"
  touch "aar/$n/.done"
done
