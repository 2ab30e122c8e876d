#!/bin/bash
# Compiles the Kotlin sources (with the Java sources beside them for reference) before javac runs.
# Kotlin's embeddable compiler is used, so that the parcelize compiler plugin, built for it, loads.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
CP="$T/classes:$(tr ':' '\n' < "$T/classpath.txt" | grep -v '\.aar$' | paste -sd:)"
rm -rf "$T/kotlin-classes"
java -Xmx3g -cp "$(ls "$T"/kotlinc/*.jar | paste -sd:)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 11 -nowarn -Xnullability-annotations=@android.annotation:warn \
  -Xplugin="$(ls "$T"/kotlinc-plugins/kotlin-parcelize-compiler-*.jar)" \
  -cp "$CP" -d "$T/kotlin-classes" "$T/src-filtered" "$T/stubs-filtered" "$T/generated-sources/r"
cp -r "$T/kotlin-classes/." "$T/classes/"
