#!/usr/bin/env bash
# Android steps of the Maven build (run by maven-antrun in generate-sources):
# unpacks the AARs that maven-dependency copied into target/aars, puts their classes into the
# class output (Maven puts no AAR on a class path), and runs Debian's aapt over the app's and
# the AARs' resources: it writes the R classes and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"

res_args=()
packages=com.renmevo.engine
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  stamp=$classes/.unpacked-$(basename "$dir")
  if [ -f "$dir/classes.jar" ] && [ ! -f "$stamp" ]; then
    unzip -qo "$dir/classes.jar" -d "$classes"
    touch "$stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework" \
  -J "$gen" \
  -F "$target/resources.ap_" \
  --extra-packages "$packages"
