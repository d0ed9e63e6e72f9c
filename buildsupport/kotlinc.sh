#!/usr/bin/env bash
# kotlinc.sh main|test CLASSPATH: compiles the Kotlin (seeing the Java beside it) of the generated R
# and the parts that pom.xml lists under <sources> into target/classes, or of src/test/java into target/test-classes,
# with the serialization, compose and parcelize plugins.
set -euo pipefail
mode=$1 cp=$2
if [ "$mode" = main ]; then
  mapfile -t srcs < <(sed -n '/<sources>/,/<\/sources>/p' pom.xml | grep -o '<source>[^<]*</source>' | sed 's#</\?source>##g')
  srcs=(target/generated-sources/r "${srcs[@]}") out=target/classes
else
  srcs=(src/test/java) out=target/test-classes
fi
mkdir -p "$out"
find "$out" -name "*.class" -delete  # drops what removed sources left
# Files, not folders: kotlinc reads a folder's Java as a package root, and a part is a sub-folder.
find "${srcs[@]}" \( -name '*.kt' -o -name '*.java' \) > "target/kotlinc-$mode.files"
grep -q '\.kt$' "target/kotlinc-$mode.files" || exit 0
plugins=target/kotlin-plugins
exec java -Xmx${KOTLINC_MEM:-6g} -Xss8m -cp "target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -nowarn -module-name subtemp -d "$out" -cp "$cp" \
  -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=$plugins/kotlin-compose-compiler-plugin-embeddable.jar \
  -Xplugin=$plugins/kotlin-parcelize-compiler.jar \
  -Xplugin=$plugins/kotlin-serialization-compiler-plugin-embeddable.jar \
  @"target/kotlinc-$mode.files"
