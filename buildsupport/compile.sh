#!/usr/bin/env bash
# compile.sh main|test CLASSPATH: compiles the generated R and the parts that pom.xml lists under
# <sources> (folders or files) into target/classes, or src/test/java into target/test-classes: the
# Kotlin first (seeing the Java beside it; serialization, compose and parcelize plugins), then javac.
set -euo pipefail
mode=$1 cp=$2
friends=
if [ "$mode" = main ]; then
  mapfile -t srcs < <(sed -n '/<sources>/,/<\/sources>/p' pom.xml | grep -o '<source>[^<]*</source>' | sed 's#</\?source>##g')
  srcs=(target/generated-sources/r "${srcs[@]}") out=target/classes
else
  srcs=(src/test/java) out=target/test-classes
  friends=-Xfriend-paths=target/classes  # tests see the main code's internal members
fi
mkdir -p "$out"
find "$out" -name "*.class" -delete  # drops what removed sources left
# Files, not folders: kotlinc reads a folder's Java as a package root, and a part is a sub-folder.
find "${srcs[@]}" \( -name '*.kt' -o -name '*.java' \) > "target/compile-$mode.files"
grep '\.java$' "target/compile-$mode.files" > "target/compile-java-$mode.files" || true
plugins=target/kotlin-plugins
if grep -q '\.kt$' "target/compile-$mode.files"; then
  java -Xmx${KOTLINC_MEM:-6g} -Xss8m -cp "target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 17 -nowarn -module-name subtemp -d "$out" -cp "$cp" \
    -Xnullability-annotations=@android.annotation:warn $friends \
    -Xplugin=$plugins/kotlin-compose-compiler-plugin-embeddable.jar \
    -Xplugin=$plugins/kotlin-parcelize-compiler.jar \
    -Xplugin=$plugins/kotlin-serialization-compiler-plugin-embeddable.jar \
    @"target/compile-$mode.files"
fi
if [ -s "target/compile-java-$mode.files" ]; then
  javac -J-Xmx4g -nowarn -encoding UTF-8 -proc:none --release 17 -d "$out" -cp "$out:$cp" @"target/compile-java-$mode.files"
fi
