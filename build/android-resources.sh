#!/usr/bin/env bash
# Android build steps Maven cannot do by itself. exec-maven-plugin runs it in generate-sources,
# after maven-dependency-plugin wrote the ordered AAR lists target/aars-main.txt (compile+runtime
# scope) and target/aars-test.txt (all scopes).
#  1. unpacks every AAR into target/aar/<artifact>-<version>/ and rewrites the few aapt2-only
#     resource syntaxes to what Debian's aapt (aapt1) understands (fix_res below)
#  2. copies the AARs' classes.jar (+ libs/*.jar) contents into target/classes (compile/runtime
#     AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor): kotlinc, javac
#     and surefire then see them through the normal output directories
#  3. links app + library resources with aapt against Android 10's framework-res.apk (plus a tiny
#     extra "android" package for newer framework attributes): the app's R.java and the binary
#     resource APK target/resources.ap_; then one R.java per library package with only the
#     symbols of that AAR's R.txt (build/LibraryR.java)
#     (and build/HeldRIds.java: the ids of library R classes that the app holds, in the layouts)
#  4. writes com/android/tools/test_config.properties (Robolectric, binary resources mode)
#  The manifest given to aapt and Robolectric is target/merged-manifest/AndroidManifest.xml: the
#  app's plus the libraries' application-level <meta-data> and lifecycle-process's start-up
#  provider (build/MergeManifest.java)
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# resource dirs for API > 30 (values-v31 ...) reference @android:color/system_* etc. that API 29's
# framework-res.apk lacks: leave them out
AAPT_EXTRA_FLAGS=${AAPT_EXTRA_FLAGS:---max-res-version 30}

command -v "$AAPT" >/dev/null 2>&1 || { echo "ERROR: $AAPT not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "ERROR: $FRAMEWORK_RES not found (apt-get install -y android-framework-res)" >&2; exit 1; }

AAR_DIR=$TARGET/aar
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES"

split_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(split_list "$TARGET/aars-main.txt")
mapfile -t ALL_AARS < <(split_list "$TARGET/aars-test.txt")

# aapt2 syntax in library resources that aapt1 rejects, rewritten to equivalent aapt1 syntax:
#  <id name="x"/>                                    -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> (styleable) -> <attr name="android:x"/>
#  <dimen name="x">30%</dimen>                       -> <item name="x" type="dimen" format="fraction">30%</item>
#  "@id/x" forward references in layouts/xml         -> "@+id/x" (aapt1 wants ids declared first)
#  <macro> (material >= 1.7)                         -> inlined (build/InlineMacros.java)
FIXUP_VERSION=4   # bump when fix_res changes: AARs are unpacked again
fix_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g'
  if grep -rqs '<macro ' "$res"; then java "$HERE/InlineMacros.java" "$res" >&2; fi
}

# unpack one AAR (only when new or changed); prints its directory
unpack() {
  local aar=$1 name dir
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  if [ "$(cat "$dir/.unpacked" 2>/dev/null)" != "$FIXUP_VERSION" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_res "$dir/res"
    echo "$FIXUP_VERSION" > "$dir/.unpacked"
  fi
  echo "$dir"
}

# copy an AAR's classes into an output directory; the stamp lives in that directory, so deleting
# target/classes (or mvn clean) brings them back
extract_classes() {
  local dir=$1 out=$2 stamp
  stamp=$out/.aar-stamps/$(basename "$dir")
  if [ ! -f "$stamp" ] || [ "$dir/.unpacked" -nt "$stamp" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # exit code 11 = "nothing matched an -x pattern", not an error
      unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
    mkdir -p "$out/.aar-stamps"; touch "$stamp"
  fi
}

is_main() { local x; for x in "${MAIN_AARS[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

RES_ARGS=()          # -S of every library, in Maven's dependency order (first wins in aapt)
LIB_MANIFESTS=()     # the main libraries' AndroidManifest.xml, same order
PKGS=()              # libraries with res/ but no R.txt: full R via aapt --extra-packages
declare -A RTXT=()   # package -> R.txt file(s) listing the library's symbols
for aar in "${ALL_AARS[@]}"; do
  dir=$(unpack "$aar")
  if is_main "$aar"; then
    extract_classes "$dir" "$CLASSES"
    [ -f "$dir/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$dir/AndroidManifest.xml")
    has_res=
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res"); has_res=1
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] || continue
    if [ -f "$dir/R.txt" ]; then
      # an empty R.txt: no resources, no R class needed
      if [ -s "$dir/R.txt" ]; then RTXT[$pkg]="${RTXT[$pkg]:-} $dir/R.txt"; fi
    elif [ -n "$has_res" ] && [[ " ${PKGS[*]:-} " != *" $pkg "* ]]; then
      PKGS+=("$pkg")
    fi
  else
    extract_classes "$dir" "$TEST_CLASSES"
  fi
done

# Framework attributes newer than Debian's framework-res.apk (Android 10, API 29) that library
# resources use (androidx.core >= 1.7 declares android:lStar in a styleable): a tiny extra
# "android" package declaring them with their real ids (android.R.attr of API 31+), given to aapt
# as a second -I. Only the ids end up in resources.ap_.
EXTRA_ANDROID=$TARGET/android-extra-attrs
rm -rf "$EXTRA_ANDROID"; mkdir -p "$EXTRA_ANDROID/res/values"
cat > "$EXTRA_ANDROID/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$EXTRA_ANDROID/res/values/public.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
"$AAPT" package -f -x -M "$EXTRA_ANDROID/AndroidManifest.xml" -S "$EXTRA_ANDROID/res" -F "$EXTRA_ANDROID.apk"

# ApplicationInfo.metaData as on a device: the libraries' application-level <meta-data> merged in,
# and lifecycle-process's start-up provider
MERGED_MANIFEST=$TARGET/merged-manifest/AndroidManifest.xml
java "$HERE/MergeManifest.java" "$MANIFEST" "$MERGED_MANIFEST" "${LIB_MANIFESTS[@]}"

ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
EXTRA_PKG_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then EXTRA_PKG_ARGS=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")"); fi

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
# shellcheck disable=SC2086
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors $AAPT_EXTRA_FLAGS \
  -M "$MERGED_MANIFEST" \
  -I "$FRAMEWORK_RES" -I "$EXTRA_ANDROID.apk" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_" \
  "${EXTRA_PKG_ARGS[@]}"
{ set +x; } 2>/dev/null

# library R classes: the symbols of each AAR's R.txt, with the app's final ids
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RTXT_DIR=$TARGET/aar-rtxt; rm -rf "$RTXT_DIR"; mkdir -p "$RTXT_DIR"
LIB_ARGS=()
for pkg in "${!RTXT[@]}"; do
  # a library R that the app's sources hold already (androidx/recyclerview/R.java) is not written
  # again: its ids stay as that file gives them
  [ -f "$BASEDIR/src/main/java/${pkg//.//}/R.java" ] && continue
  # shellcheck disable=SC2086
  cat ${RTXT[$pkg]} > "$RTXT_DIR/$pkg.txt"
  LIB_ARGS+=("$pkg=$RTXT_DIR/$pkg.txt")
done
java "$HERE/LibraryR.java" "$GEN/${APP_PKG//.//}/R.java" "$GEN" "${LIB_ARGS[@]}"
# the attribute ids of the library R classes that the app's sources hold, in the compiled layouts
mapfile -t HELD_R < <(for pkg in "${!RTXT[@]}"; do f=$BASEDIR/src/main/java/${pkg//.//}/R.java; [ -f "$f" ] && echo "$f"; done)
if [ ${#HELD_R[@]} -gt 0 ]; then java "$HERE/HeldRIds.java" "$TARGET/resources.ap_" "$GEN/${APP_PKG//.//}/R.java" "${HELD_R[@]}"; fi

# Robolectric reads this from the test class path (binary resources mode)
mkdir -p "$TEST_CLASSES/com/android/tools"
{
  echo "android_merged_manifest=$MERGED_MANIFEST"
  echo "android_resource_apk=$TARGET/resources.ap_"
  if [ -d "$ASSETS" ]; then echo "android_merged_assets=$ASSETS"; fi
} > "$TEST_CLASSES/com/android/tools/test_config.properties"
echo "android-resources: ${#ALL_AARS[@]} AARs (${#MAIN_AARS[@]} main), ${#RTXT[@]} library R classes from R.txt, ${#PKGS[@]} full (--extra-packages)"
