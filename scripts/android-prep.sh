#!/usr/bin/env bash
# Android step of a plain Maven build (no Gradle/AGP); the pom runs it in generate-sources,
# after maven-dependency-plugin copied every AAR to $T/aar/main (compile+runtime scope) and
# $T/aar/test (test scope only).
#  1. unzip each AAR; its classes.jar + libs/*.jar -> $T/classes (main) or $T/test-classes (test)
#  2. copy app res + AAR res to $T/android/res/NNN-*, rewrite aapt2-only syntax for aapt v1
#  3. aapt v1 links them against framework-res.apk (API 29): R.java for the app package, every
#     AAR package and $EXTRA -> $T/generated-sources/r; resources.ap_ -> $T/android
#  4. javac R.java once -> $T/r-classes, copied into $T/classes
#  5. $T/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: android-prep.sh TARGET_DIR MANIFEST RES_DIR APP_PACKAGE [EXTRA_PKGS a:b:c]
set -euo pipefail
T=$1 MANIFEST=$2 RES=$3 PKG=$4 EXTRA=${5:-}
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-prep: installing aapt android-framework-res" >&2
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "android-prep: run 'apt-get install -y aapt android-framework-res' first" >&2; exit 1
  fi
fi

GEN=$T/android R_SRC=$T/generated-sources/r R_CLS=$T/r-classes
rm -rf "$GEN" "$R_SRC" "$R_CLS"
mkdir -p "$GEN/res" "$R_SRC" "$R_CLS" "$T/classes" "$T/test-classes/com/android/tools"

# 1. classes
for f in "$T"/aar/*/*.aar; do [ -f "$f" ] && rm -rf "${f%.aar}" && unzip -qo "$f" -d "${f%.aar}"; done
aar_dirs() { for f in "$1"/*.aar; do [ -f "$f" ] && echo "${f%.aar}"; done; true; }
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for d in $(aar_dirs "$T/aar/$scope"); do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$dest"
    done
  done
done

# 2. res dirs (app first: on duplicates the first -S wins) + the AARs' packages
cp -r "$RES" "$GEN/res/000-app"
SARGS=(-S "$GEN/res/000-app") PKGS=()
i=0
for d in $(aar_dirs "$T/aar/main"); do
  PKGS+=("$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  i=$((i + 1)); r=$GEN/res/$(printf %03d $i)-$(basename "$d")
  cp -r "$d/res" "$r"
  SARGS+=(-S "$r")
done
# aapt2-only syntax -> aapt v1: <id name=x/>; format= on android: attrs in declare-styleable;
# @id/x used before any @+id/x
find "$GEN/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$GEN/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

IFS=: read -r -a EXTRA_ARR <<< "$EXTRA"
ALL_PKGS=$(printf '%s\n' "${PKGS[@]}" "${EXTRA_ARR[@]}" | grep -v -x -e '' -e "$PKG" | sort -u | paste -sd:)

# 3. aapt v1
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${SARGS[@]}" \
  -I "$FW" --extra-packages "$ALL_PKGS" -J "$R_SRC" -F "$GEN/resources.ap_"

# 4. compile R once
find "$R_SRC" -name R.java > "$GEN/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$R_CLS" @"$GEN/r-sources.txt"
cp -r "$R_CLS/." "$T/classes/"

# 5. Robolectric (binary resources) reads these three keys
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$GEN/resources.ap_
android_custom_package=$PKG
EOF

echo "android-prep: $(wc -l < "$GEN/r-sources.txt") R packages, $(( ${#SARGS[@]} / 2 )) res dirs"
