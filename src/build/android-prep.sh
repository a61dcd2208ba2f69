#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR
# to target/aar/{main,test}/<artifactId>.aar; unzips each to target/aar/{main,test}/<artifactId>/.
#  1. AAR classes -> target/classes (main) and target/test-classes (test-only AARs),
#     so kotlinc, javac and surefire all see them without any classpath trickery.
#  2. aapt2 (Debian's aapt package): compile the app's res and every AAR's res, link them into the
#     app's R.java and R.txt and the packaged resource table target/android/resources.ap_ (binary
#     manifest + resources.arsc); then one small R.java per library package from its R.txt, with the app's ids.
#  3. test_config.properties so Robolectric (binary resources mode) finds that .ap_.
#  4. target/app-src: links to every source of src/main/java and stubs/ that the
#     left-out list (one path a line, relative to the project root) does not name.
set -euo pipefail
T=$1 PKG=$2 LEFT_OUT=${3:-}
BASE=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/android"

# aapt2's -I: framework resource table of Android 14, taken out of android-all (copied by the pom)
FRAMEWORK_RES="$T/android/framework-res-34.apk"
if [[ ! -f $FRAMEWORK_RES ]]; then
  (cd "$T/android" && unzip -qo android-all-14.jar resources.arsc AndroidManifest.xml &&
   zip -q -0 "$FRAMEWORK_RES" resources.arsc AndroidManifest.xml && rm resources.arsc AndroidManifest.xml)
fi

# the compiled source tree, rebuilt every time (links only)
rm -rf "$T/app-src" && mkdir -p "$T/app-src"
(cd "$BASE" && find src/main/java $(ls -d stubs 2>/dev/null) -type f \( -name '*.kt' -o -name "*.java" \) 2>/dev/null | LC_ALL=C sort) > "$T/all-sources.txt"
if [[ -n $LEFT_OUT && -f $LEFT_OUT ]]; then
  { grep -v '^#' "$LEFT_OUT" || true; } | sed '/^$/d' | LC_ALL=C sort | comm -23 "$T/all-sources.txt" - > "$T/in-sources.txt"
else
  cp "$T/all-sources.txt" "$T/in-sources.txt"
fi
while IFS= read -r f; do
  case $f in src/main/java/*) rel=${f#src/main/java/};; *) rel=$f;; esac
  mkdir -p "$T/app-src/$(dirname "$rel")"; ln -s "$BASE/$f" "$T/app-src/$rel"
done < "$T/in-sources.txt"

stamp="$T/android/.stamp"
inputs=$(find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$BASE"/src/build/{android-prep.sh,stable-ids.txt} "$T/aar" $(ls -d "$BASE/src/main/assets" 2>/dev/null) \
  -newer "$stamp" -print -quit 2>/dev/null || echo changed)
if [[ -f "$stamp" && -z "$inputs" && -f "$T/classes/META-INF/.aar-classes" ]]; then
  exit 0  # nothing changed since last run
fi

for f in "$T"/aar/*/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
done

unpack_classes() {  # $1 = aar dir root, $2 = destination
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [[ -f $j ]] && unzip -qo "$j" -d "$2"
  done
  return 0
}
unpack_classes "$T/aar/main" "$T/classes"
unpack_classes "$T/aar/test" "$T/test-classes"
unzip -qo "$T/android/nativeruntime-dist-compat.jar" 'fonts/*' -d "$T/test-classes"
touch "$T/classes/META-INF/.aar-classes"

# priority as before: app, then libraries in listed order. aapt2 link's -R: the last one wins, so the
# libraries go in reverse and the app last. -A: the first one wins.
aapt2 compile --dir "$BASE/src/main/res" -o "$T/android/app-res.zip"
res_args=(-R "$T/android/app-res.zip")
[[ -d $BASE/src/main/assets ]] && res_args+=(-A "$BASE/src/main/assets")
lib_r=()
for d in "$T"/aar/main/* "$T"/aar/test/*; do
  if [[ -d $d/res ]]; then
    aapt2 compile --dir "$d/res" -o "$d/res.zip"; res_args=(-R "$d/res.zip" "${res_args[@]}")
  fi
  [[ -d $d/assets ]] && res_args+=(-A "$d/assets")
  if [[ -s $d/R.txt && -f $d/AndroidManifest.xml ]]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -n $p && $p != "$PKG" ]] && lib_r+=("$p" "$d/R.txt")
  fi
done

rm -rf "$T/generated-sources/r"/*
# --stable-ids: the attr ids the app holds as numbers (app/attrs/StyleableIds.java, app/resources/StyleableAttrs.java);
# aapt2 takes no comment lines in that file. (It warns "Unknown chunk type '200'" on the Android 14 table: harmless.)
aapt2 link --auto-add-overlay --no-version-vectors --stable-ids "$BASE/src/build/stable-ids.txt" \
  --manifest "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --java "$T/generated-sources/r" --output-text-symbols "$T/android/R.txt" \
  -o "$T/android/resources.ap_"
# library R classes (what androidx code references, e.g. androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner)
python3 "$BASE/src/build/gen-lib-r.py" "$T/android/R.txt" "$T/generated-sources/r" "${lib_r[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
EOF
touch "$stamp"
