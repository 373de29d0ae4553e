#!/bin/sh
# Called by exec-maven-plugin in generate-sources (cwd = ${project.basedir}).
# Input: target/aar/*.aar and target/aar-test/*.aar, copied there by maven-dependency-plugin.
# 1. AAR classes.jar (+ libs/*.jar) -> target/classes resp. target/test-classes
# 2. aapt (v1, Debian) -> target/generated-sources/r/**/R.java + target/resources.ap_
# 3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -eu
T=${1:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
B=$(pwd)

unz() { # $1 = zip, $2 = dest dir; unzip is ~15x faster than a JVM per archive
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$B/$1"); fi
}
extract() { # $1 = dir of AARs, $2 = class output dir
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && unz "$a" "$d"
  done
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract "$T/aar" "$T/classes"
extract "$T/aar-test" "$T/test-classes"

# aapt2-only syntax in AAR values that aapt v1 rejects:
#  <id name="x"/>                                   -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> (styleable) -> <attr name="android:x"/>
#  "@id/x" before its "@+id/x" in the same layout    -> "@+id/x"
for f in "$T"/aar/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$f"
done
for f in "$T"/aar/*/res/layout*/*.xml; do
  [ -f "$f" ] && sed -i -e 's#"@id/#"@+id/#g' "$f"
done

# library res dirs become aapt overlays; every AAR's package gets its own R class
RES_ARGS=""
PKGS=""
for d in "$T"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # an R class only for AARs that have resources or symbols (R.txt not empty)
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    [ -n "$p" ] && case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p";; esac
  fi
  [ -d "$d/res" ] && RES_ARGS="$RES_ARGS -S $d/res"
done
PKGS=${PKGS#:}

ASSETS_ARGS=""
[ -d src/main/assets ] && ASSETS_ARGS="-A src/main/assets"
mkdir -p "$T/generated-sources/r"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $RES_ARGS $ASSETS_ARGS \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$PKGS:app.scan.ui"

# aapt's javadoc makes each R.java ~6x bigger: drop the /** ... */ blocks to speed up javac
find "$T/generated-sources/r" -name R.java | while read -r r; do
  awk '/^[[:space:]]*\/\*\*/{c=1} !c{print} /\*\//{c=0}' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done

APP_PKG=$(tr '\n' ' ' < src/main/AndroidManifest.xml | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
