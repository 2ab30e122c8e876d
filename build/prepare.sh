#!/bin/bash
# Build step run by Maven at generate-sources: unpack the AARs, link all resources with Debian's aapt
# into one R (written for the app and for every library/old-line package), copy the sources less the
# ones still left out (build/excluded-sources.txt), build the app's native library, and tell Robolectric
# where the binary resources are.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/aar-classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1. AARs: classes into target/classes, res patched for aapt 1
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x "META-INF/*.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "META-INF/versions/*" -d "$T/aar-classes" || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
      s/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g;
      s/<attr name="android:lStar"\s*\/>//g;' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  touch "$dir/.done"
done

# A fresh target/classes each build (no classes left from sources since taken out): the AAR classes, hard-linked
rm -rf "$T/classes"; cp -al "$T/aar-classes" "$T/classes"

# Assets: src/main/assets as they are, less each *.sql there, which is made into the SQLite *.db the code opens
rm -rf "$T/assets"; mkdir -p "$T/assets"
if [ -d "$BASE/src/main/assets" ]; then
  (cd "$BASE/src/main/assets" && find . -type f ! -name '*.sql' | xargs -r cp --parents -t "$T/assets")
  for sql in "$BASE/src/main/assets"/*.sql; do
    [ -f "$sql" ] && python3 -c 'import sqlite3, sys; db = sqlite3.connect(sys.argv[2]); db.executescript(open(sys.argv[1], encoding="utf-8").read()); db.commit()' \
      "$sql" "$T/assets/$(basename "$sql" .sql).db"
  done
fi

# 2. One aapt link: app res first, then every AAR's res; the assets go in the same package
args=(); pkgs=()
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  # androidx.lifecycle.runtime.R is checked in (its id is pinned in values/public.xml)
  [ -n "$p" ] && [ "$p" != "androidx.lifecycle.runtime" ] && pkgs+=("$p")
done
pkgs+=(com.galrilix com.galrilix.card com.lanranix.galrilix butterknife com.criteo.events
       com.pierfrancescosoffritti.androidyoutubeplayer.chromecast.chromecastsender)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${args[@]}" -A "$T/assets" -I "$FW" -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$extra"
# aapt 1 knows no android:lStar (API 31): give androidx.core the field it reads
find "$T/generated-sources/r" -name R.java -exec perl -pi -e \
  's/^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar=$3;/' {} +

# 3. Sources less the ones still left out
rm -rf "$T/src-filtered"; mkdir -p "$T/src-filtered"
(cd "$BASE/src/main/java" && find . -type f | sed 's#^\./##' | sort \
  | comm -23 - <(grep -v '^#' "$BASE/build/excluded-sources.txt" | sed '/^$/d' | sort) \
  | xargs -r cp --parents -t "$T/src-filtered")

# The stand-ins likewise (list lines "stubs/java/..."): a stand-in may name a project class still left out
rm -rf "$T/stubs-filtered"; mkdir -p "$T/stubs-filtered"
(cd "$BASE/stubs/java" && find . -type f | sed 's#^\./##' | sort \
  | comm -23 - <(grep '^stubs/java/' "$BASE/build/excluded-sources.txt" | sed 's#^stubs/java/##' | sort) \
  | xargs -r cp --parents -t "$T/stubs-filtered")

# The app's native library (src/main/cpp), built for this machine where System.loadLibrary finds it
# (the tests' java.library.path, set in the pom)
mkdir -p "$T/native"
JAVA_INC="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}/include"
gcc -shared -fPIC -O2 -I"$JAVA_INC" -I"$JAVA_INC/linux" -o "$T/native/libnative-lib.so" "$BASE"/src/main/cpp/*.c

# 4. Robolectric: where the binary resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.mirevex.galrilix2
EOP
