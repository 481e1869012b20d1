#!/bin/bash
# Android part of the Maven build (generate-sources): puts each AAR's classes on the class paths,
# makes R for the app and for the libraries that read their own R with Debian's aapt, writes the
# class-path file Robolectric reads, and builds the native stand-in of stubs/native.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native
RES_ARGS=()
PKGS=()
for a in $T/aar/*.aar; do
  name=$(basename "$a" .aar)
  d=$T/aar/$name
  if [ "$a" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; unzip -qo "$a" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  fi
  dest=$T/classes
  case "$name" in androidx.*) dest=$T/test-classes;; esac
  if [ -f "$d/classes.jar" ] && [ "$d/classes.jar" -nt "$d/.unzipped" ]; then
    unzip -qo "$d/classes.jar" -d $dest -x "META-INF/*" 2>/dev/null
    touch "$d/.unzipped"
  fi
  if [ -d "$d/res" ] && [ "$dest" = $T/classes ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
PKGS+=(lib.admodule)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ -J $T/generated-sources/r
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.free.vpn.proxy.hotspot
PROPS
if [ -d stubs/native ]; then
  JH=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
  for c in stubs/native/*.c; do
    lib=$T/native/lib$(basename "$c" .c).so
    [ "$c" -nt "$lib" ] && gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$lib" "$c" -lpthread
  done
fi
exit 0
