#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor), which Maven puts on
#     the javac, kotlinc and surefire class paths,
#  3. runs aapt (v1) over src/main/res + every AAR's res/ to produce R.java for the app package
#     and each library package, and the binary resource APK,
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
#
# Usage: android-resources.sh <basedir> <buildDir> <classesDir> <testClassesDir> <appPackage> [extraPackages a:b]
set -euo pipefail

BASEDIR=$1
BUILD=$2
CLASSES=$3
TEST_CLASSES=$4
APP_PACKAGE=$5
OWN_EXTRA_PACKAGES=${6:-}

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
WORK=$BUILD/android
GEN=$BUILD/generated-sources/aapt
APK=$WORK/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
CONFIG=$TEST_CLASSES/com/android/tools/test_config.properties
STAMP=$WORK/inputs.stamp

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  bash "$BASEDIR/scripts/install-android-tools.sh"
fi

# dependency:build-classpath writes one line of paths joined by ':'.
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$WORK/aars-main.txt")
mapfile -t TEST_ONLY_AARS < <(read_list "$WORK/aars-test.txt" | grep -vxF -f <(printf '%s\n' "${MAIN_AARS[@]}" ""))

# Skip everything when no input changed since the last successful run (incremental builds).
inputs_hash() {
  {
    printf '%s\n' "${MAIN_AARS[@]}" -- "${TEST_ONLY_AARS[@]}" "$APP_PACKAGE"
    for f in "$MANIFEST" "$RES" "$ASSETS" "$0"; do
      if [ -e "$f" ]; then find "$f" -type f -printf '%p %s %T@\n'; fi
    done | sort
  } | sha1sum | cut -d' ' -f1
}
HASH=$(inputs_hash)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$HASH" ] && [ -f "$APK" ] && [ -f "$CONFIG" ] \
   && [ -d "$GEN" ] && [ -f "$CLASSES/.aar-classes" ]; then
  echo "[android-resources] up to date"
  exit 0
fi
rm -rf "$WORK/aar" "$GEN" "$STAMP"
mkdir -p "$WORK/aar" "$GEN" "$CLASSES" "$TEST_CLASSES" "$(dirname "$CONFIG")"

RES_ARGS=(-S "$RES")
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS+=(-A "$ASSETS")
PACKAGES=()
# packages of the app's own sources that read R under another package name
[ -n "$OWN_EXTRA_PACKAGES" ] && PACKAGES+=(${OWN_EXTRA_PACKAGES//:/ })

# AAR res/ is written for aapt2; rewrite the aapt2-only forms that aapt 1 rejects (values files):
#  - <id name="x"/>                           -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> in a styleable (a framework attr can't be redefined)
# and, in layouts/menus/etc., forward references "@id/x" (x declared later with @+id) -> "@+id/x".
fix_res_for_aapt1() {
  find "$1" -path '*/values*' -prune -o -name '*.xml' -type f -exec sed -i \
    -e 's#"@id/#"@+id/#g' \
    {} +
  find "$1" -path '*/values*/*.xml' -type f -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
    {} +
}

# $1 = .aar, $2 = class output dir, $3 = index (keeps Maven's order = overlay priority)
unpack_aar() {
  local aar=$1 out=$2 idx=$3
  local dir
  dir=$WORK/aar/$(printf '%03d' "$idx")-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$out"
  fi
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_res_for_aapt1 "$dir/res"
    RES_ARGS+=(-S "$dir/res")
    local pkg
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then PACKAGES+=("$pkg"); fi
  fi
  if [ -d "$dir/assets" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
}

i=0
for aar in "${MAIN_AARS[@]}"; do i=$((i + 1)); unpack_aar "$aar" "$CLASSES" "$i"; done
for aar in "${TEST_ONLY_AARS[@]}"; do i=$((i + 1)); unpack_aar "$aar" "$TEST_CLASSES" "$i"; done
touch "$CLASSES/.aar-classes"

EXTRA_PACKAGES=$(printf '%s\n' "${PACKAGES[@]}" | awk 'NF && !seen[$0]++' | paste -sd:)

# -S order = priority: the app first, then the AARs in Maven's resolution order (direct deps first).
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  ${EXTRA_PACKAGES:+--extra-packages "$EXTRA_PACKAGES"} \
  -J "$GEN" \
  -F "$APK"

# aapt's R.java files are ~80% javadoc: drop the comments so kotlinc/javac parse less.
find "$GEN" -name R.java -exec perl -0777 -pi -e 's#/\*.*?\*/##gs' {} +

cat > "$CONFIG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF

echo "$HASH" > "$STAMP"
echo "[android-resources] ${#MAIN_AARS[@]} main + ${#TEST_ONLY_AARS[@]} test AARs, R for $APP_PACKAGE${EXTRA_PACKAGES:+:$EXTRA_PACKAGES}"
