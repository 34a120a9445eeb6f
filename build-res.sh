#!/usr/bin/env bash
# Compile app + AAR resources with Debian's aapt; generate R.java for the app and
# every AAR package; write Robolectric's test_config.properties (binary resources).
set -euo pipefail
BASE="$(cd "$(dirname "$0")" && pwd)"
TARGET="$(cd "${1:-$BASE/target}" && pwd)"
APP_PKG=com.selverio.pgf.ldzg
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$BASE/src/main/AndroidManifest.xml"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
CFG="$TARGET/test-classes/com/android/tools/test_config.properties"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. extract each AAR into its own directory (jar ships with the JDK)
for scope in main test; do
  rm -rf "$TARGET/aar/$scope"; mkdir -p "$TARGET/aar/$scope"
  for f in "$TARGET/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$TARGET/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
  done
done

# aapt1 rejects a format on a re-declared android: attribute inside <declare-styleable>
# (constraintlayout 2.x: <attr format="float" name="android:alpha"/>): drop the format.
find "$TARGET/aar/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
  's{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g; s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g'

# 2. aapt over app res + every AAR's res
res_args=(-S "$BASE/src/main/res")          # app first: left-most -S wins
pkgs=()
for d in "$TARGET"/aar/main/*/; do
  d="${d%/}"
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg="$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"

rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$CFG")"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" \
  --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J "$GEN" -F "$APK"

cat > "$CFG" <<CFGEOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
CFGEOF
