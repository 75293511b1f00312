#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks each AAR that copy-dependencies put in
# target/aars/{main,test}, puts its classes into target/classes (test-only AARs into
# target/test-classes), then has aapt make R for the app and every library from src/main/res and the
# AARs' res/, and target/resources.ap_ for Robolectric.
# Usage: build-resources.sh <target dir> <android platform apk>
set -euo pipefail
target=$1 platform=$2
cd "$(dirname "$0")"
base=$PWD
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() pkgs=()
for scope in main test; do
  out=$target/classes
  [ $scope = test ] && out=$target/test-classes
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ $scope = test ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ $scope = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I "$platform" -J "$target/generated-sources/r" -F "$target/resources.ap_"
