#!/usr/bin/env bash
# Compiles src/main/AndroidManifest.xml and src/main/res/ (with the unpacked libraries' res/) by
# Debian's aapt into target/resources.ap_ and R.java for the app's packages and for each library
# whose classes read their own R; then tells Robolectric where the compiled resources are.
set -euo pipefail
fw=/usr/share/android-framework-res/framework-res.apk
out=target/generated-sources/r
rm -rf "$out"; mkdir -p "$out"
resdirs=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs=(com.bridabex.users)
for d in target/aar/*/; do
  [ -d "$d/res" ] || continue
  resdirs+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  if [ "$(unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\$")" != 0 ]; then pkgs+=("$p"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out" -M src/main/AndroidManifest.xml \
  "${resdirs[@]}" "${assets[@]}" -I "$fw" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
# The framework here (API 29) lacks android:lStar, which fix-aar-res.py drops from the libraries'
# styleables: androidx.core's colour-state-list code reads that index, so it gets the library's own lStar.
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' $(grep -rl 'ColorStateListItem_lStar = ' "$out")
conf=target/test-classes/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<EOP
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bridabex.subtemp
EOP
